package com.obveria.imfit.bluetooth.BlueUtil;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BloodSugarDataEn;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Handlers that parse incoming GET responses for blood sugar, heart rate, oxygen,
 * blood pressure and body temperature readings, store them, and report them to the listener.
 */
public class SmuuBluetoothManager  {

    /**
     * When false, cmdGet79Re maps the raw value through a profile chosen from today's stored
     * readings. When true, it stores the raw value divided by 10.
     */
    private boolean isSR08Get79 = false;

    /**
     * Action names passed to OnUpdateSyncDataGets.updataGets, so the listener can tell which
     * response produced the data.
     */
    public static String SMUU_DATA_GET_79 = "GET_79";
    public static String SMUU_DATA_GET_80 = "GET_80";
    public static String SMUU_DATA_GET_81 = "GET_81";
    public static String SMUU_DATA_GET_82 = "GET_82";
    public static String SMUU_DATA_GET_85 = "GET_85";
    public static String SMUU_DATA_GET_86 = "GET_86";
    public static String SMUU_DATA_SEND_84 = "SEND_84";

    
    /**
     * Handles a blood sugar response whose reading is in datas[2]. An empty user or device id is
     * stored as "000000". Any parse or index error is caught and logged, and then nothing is saved
     * or reported.
     */
    public void cmdGet79Re(String[] datas) {
		if (datas.length > 2) {
			try {
				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				BloodSugarDataEn bloodSugarDataEn = new BloodSugarDataEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_dHms();
				String dateStr = sdf.format(date);
				String[] dateTime = dateStr.split(" ");

				// Raw value divided by 10, used only when isSR08Get79 is set. For example, "56"
				// becomes "5.6".
				String bloodSugar = String.valueOf(Double.parseDouble(datas[2]) / 10);

				if(!isSR08Get79){
					SimpleDateFormat HHmm = SimpleDateFormatUtil.HHmm();
					String time = HHmm.format(date);
					String userDataProportion = SmuuApplication.getApplication().getBloodSugarUserEn().userDataProportion;
					String[] userDatas = userDataProportion.split(",");
					// userDataProportion must hold at least four comma-separated numbers, which
					// are percentage thresholds for the four bands. This parse runs even when
					// there are too few readings to use them, so a short or bad value aborts the
					// whole response.
					float[] userDataFloat = new float[] { Float.parseFloat(userDatas[0]),
							Float.parseFloat(userDatas[1]),
							Float.parseFloat(userDatas[2]),
							Float.parseFloat(userDatas[3]) };

					// This read happens before the new reading is saved, so the new reading never
					// counts toward its own profile.
					List<BloodSugarDataEn> bloodSugarAllData = util.getBloodSugarData(dateTime[0], deviceId);
					float i0_num = 0;
					float i1_num = 0;
					float i2_num = 0;
					float i3_num = 0;
					for (BloodSugarDataEn aBloodSugarDataEn : bloodSugarAllData) {
						Float sugar = Float.valueOf(aBloodSugarDataEn.bloodSugar);
						if (sugar < 3.9F) {
							i0_num++;
						} else if (sugar >= 3.9F && sugar <= 10) {
							i1_num++;
						} else if (sugar >= 10.1F && sugar <= 13.9F) {
							i2_num++;
						} else if (sugar > 13.9) {
							i3_num++;
						}
					}
					LogUtils.i("gy", "cmdGet79Re i0_num: " + i0_num + ", i1_num: " + i1_num + ", i2_num: " + i2_num + ", i3_num: " + i3_num);

					int type = 1;
					// At least four readings today are needed; otherwise the B profile (type 1) is
					// used.
					if (bloodSugarAllData.size() > 3) {
						// The counts are floats, so this is floating division. For example, 2 of 8
						// readings gives 25.0.
						float i0_ratio = i0_num / bloodSugarAllData.size() * 100;
						float i1_ratio = i1_num / bloodSugarAllData.size() * 100;
						float i2_ratio = i2_num / bloodSugarAllData.size() * 100;
						float i3_ratio = i3_num / bloodSugarAllData.size() * 100;

						LogUtils.e("gy", "cmdGet79Re bloodSugarAllData.size: " + bloodSugarAllData.size()
								+ ", i0_ratio: " + i0_ratio
								+ "%, i1_ratio: " + i1_ratio
								+ "%, i2_ratio: " + i2_ratio
								+ "%, i3_ratio: " + i3_ratio + "%");

						// The first band whose share is below its user threshold picks the
						// profile. If no band is below its threshold, type 1 is used.
						if (i0_ratio < userDataFloat[0]) {
							type = 0;
						} else if (i1_ratio < userDataFloat[1]) {
							type = 1;
						} else if (i2_ratio < userDataFloat[2]) {
							type = 2;
						} else if (i3_ratio < userDataFloat[3]) {
							type = 3;
						} else {
							type = 1;
						}

						// the latest reading outside the normal range forces the normal profile
						Float lastBloody = Float.valueOf(bloodSugarAllData.get(bloodSugarAllData.size() - 1).bloodSugar);
						if (lastBloody < 3.9F || lastBloody >= 10.1F) {
							type = 1;
						}

						LogUtils.d("gy","cmdGet79Re time: " + time);
						String[] times = time.replace(":", ",").split(",");
						float T_time = Float.parseFloat(times[0]);
						float f_m = Float.parseFloat(times[1]);
						// Minutes of 30 or more add half an hour. So 11:29 counts as 11.0 and
						// stays outside the lunch window, while 11:30 counts as 11.5 and falls
						// inside it.
						if (f_m >= 30) {
							f_m = (float) 0.5;
						} else {
							f_m = 0;
						}
						// around lunch and dinner time the normal profile is used
						if ((T_time + f_m >= 11.5 && T_time < 14)
								|| (T_time >= 18 && T_time < 20)) {
							type = 1;
						}
					} else {
						type = 1;
					}
					bloodSugar = getBloodSugar(datas[2], type);
				}

				bloodSugarDataEn.userId = userId;
				bloodSugarDataEn.deviceId = deviceId;
				bloodSugarDataEn.timestamp = String.valueOf(getTimeStamp2(dateStr));
				bloodSugarDataEn.date = dateTime[0];
				bloodSugarDataEn.time = dateTime[1];
				bloodSugarDataEn.bloodSugar = bloodSugar;
				LogUtils.d("gy","cmdGet79Re bloodSugar: " + bloodSugar);

				// "0.0" is what String.valueOf gives for a zero double, and what getBloodSugar
				// gives for an unknown type. Such readings are not saved or sent, but the listener
				// below is still told.
				if (!bloodSugarDataEn.bloodSugar.equals("0") && !bloodSugarDataEn.bloodSugar.equals("0.0")) {
					util.saveBloodSugarData(bloodSugarDataEn);

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", dateStr);
					json.put("timestamp", bloodSugarDataEn.timestamp);
					json.put("glucose", bloodSugarDataEn.bloodSugar);
					jsonArray.put(json);
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", userId);
						jsonobject.put("deviceid", deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,79", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_79, bloodSugar);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("gy", "cmdGet79Re Exception: " + e.getMessage());
			}
		}
	}

    /**
     * Maps a raw integer reading into the band of the given type. The integer division truncates
     * before scaling, so each step is 0.1. For example, hert 50: type 0 gives 2 + 9 * 0.1 = 2.9,
     * type 1 gives 3.9 + 30 * 0.1 = 6.9, type 2 gives 10.1 + 19 * 0.1 = 12.0, and type 3 gives 14
     * + 5 * 0.1 = 14.5. Any other type gives "0.0".
     */
    public String getBloodSugar(String hert, int type){
		// A non-integer text such as "5.6" throws here, and the caller then drops the reading.
		int hertInt = Integer.parseInt(hert);
		float f_bloodSugar = 0;
		if (type == 0) {//A
			f_bloodSugar = 2 + (hertInt * 18 / 100) * 0.1f;
		} else if (type == 1) {//B
			f_bloodSugar = (float) 3.9 + (hertInt * 61 / 100) * 0.1f;
		} else if (type == 2) {//C
			f_bloodSugar = (float) 10.1 + (hertInt * 38 / 100) * 0.1f;
		} else if (type == 3) {//D
			f_bloodSugar = 14 + (hertInt * 10 / 100) * 0.1f;
		}
		// Locale.ENGLISH keeps the dot as the decimal separator, so the result parses back and
		// matches "0.0".
		String bloodSugar = String.format(Locale.ENGLISH, "%.1f", f_bloodSugar);
		LogUtils.e("gy", "getBloodSugar hert: " + hertInt + ", type: " + type + ", f_bloodSugar: " + f_bloodSugar + ", bloodSugar: " + bloodSugar);
		return bloodSugar;
	}

    public boolean cmdGet80(Long day) {
    	String sendBtCmd = "GET,80," + day;
		return sendBtCmd(sendBtCmd);
	}

    /**
     * Each entry from datas[2] on is "date time|v1|v2|...". Values 1 to 48 become half-hour slots
     * of that date. Any value past the 48th is ignored. The user id is not replaced by "000000"
     * here.
     */
    public void cmdGet80Re(String[] datas) {
    	try {
			if (datas.length > 2) {
				JSONObject jsonobject = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (int i = 2; i < datas.length; i++) {
					String[] lvdatas = datas[i].replace("|", ",").split(",");
					String[] dateTime = lvdatas[0].split(" ");
					String date = dateTime[0];
					String times = dateTime[1];
					// a record without readings is rejected
					String firstData = lvdatas[1];
					// Any exception in this loop aborts the whole response. Records handled before
					// it get no JSON callback and no listener call.
					for (int j = 1; j < lvdatas.length; j++) {
						int heart = j;
						if (heart > 48) {
							break;
						}
						// one reading every 30 minutes from midnight
						int hour = ((heart - 1) * 30) / 60;
						String minutes_s = "" + (((heart - 1) * 30) % 60);
						int seconds = 0;

						String minutes = String.valueOf(minutes_s);
						// The parts are not zero padded. Slot 2 is "0:30:0" and slot 48 is
						// "23:30:0".
						String time1 = hour + ":" + minutes + ":" + seconds;
						String healthydata = lvdatas[j];
						setLvdata(date, time1, healthydata, false, 1, SMUU_DATA_GET_80);

						JSONObject jsonObj = new JSONObject();
						jsonObj.put("date_time", date + " " + time1);
						jsonObj.put("timestamp", getTimeStamp2(date + " " + time1));
						jsonObj.put("heart", healthydata);
						jsonArray.put(jsonObj);
					}
				}
				if (jsonArray.length() > 0) {
					String userId = SmuuApplication.getApplication().getUserAccount();
					String deviceId = SmuuApplication.getApplication().getConnectDevice();
					jsonobject.put("userid", userId);
					jsonobject.put("deviceid", deviceId);
					jsonobject.put("array", jsonArray);
					analyticalDataCallBackJsonObject("GET,80", jsonobject);
				}
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_80, "");
				}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    		LogUtils.e("gy", "cmdGet80Re Exception: " + e.getMessage());
		}
	}

	
	public boolean cmdGet81() {
		String sendBtCmd = "GET,81,";
		return sendBtCmd(sendBtCmd);
	}

	public void cmdGet84() {
		sendCmdDatas(184, "GET,84");
	}

	/**
	 * datas[2] holds two values separated by "|" or ",". If either is "0", nothing is reported.
	 * The data goes to the listener as "first,second" under SEND_84.
	 */
	public void cmdGet84Re(String[] datas) {
		try {
			if (datas.length > 2) {
				String[] bTemperature = datas[2].replace("|", ",").split(",");
				String diastolicPressure = bTemperature[0];
				String systolicPressure = bTemperature[1];

				if (diastolicPressure.equals("0") || systolicPressure.equals("0")) {
					return;
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_84, diastolicPressure + "," + systolicPressure);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet84Re Exception: " + e.getMessage());
		}
	}

	public void cmdGet81Re(String[] datas) {
		try {
			if (datas.length > 2) {

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				String oxygen = datas[2];

				LogUtils.d("gy", "cmdGet81Re date:" + d);
				LogUtils.d("gy", "cmdGet81Re time:" + t);
				LogUtils.d("gy", "cmdGet81Re oxygen:" + oxygen);

				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				HealthyDataEn healthyDataEn = new HealthyDataEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				healthyDataEn.userId = userId;
				healthyDataEn.deviceId = deviceId;
				healthyDataEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t));
				healthyDataEn.date = d + " " + t;
				healthyDataEn.xueyang = d;
				healthyDataEn.healthydata = oxygen;

				// A reading of "0" is not saved or sent, but the listener still receives it.
				if (!healthyDataEn.healthydata.equals("0")) {
					util.saveHealthyData(healthyDataEn);
					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", healthyDataEn.date);
					json.put("timestamp", healthyDataEn.timestamp);
					json.put("oxygen", oxygen);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", userId);
						jsonobject.put("deviceid", deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,81", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_81, oxygen);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet81Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet82() {
		String sendBtCmd = "GET,82,";
		return sendBtCmd(sendBtCmd);
	}

    /**
     * datas[2] must hold two values separated by "|" or ",". With a single value, the reading is
     * saved, then index 1 throws, so neither the callback nor the listener runs.
     */
    public void cmdGet82Re(String[] datas) {
		if (datas.length > 2) {
			try {
				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				String bmp1 = datas[2];
				
				LogUtils.d("gy", "cmdGet82Re date:" + d);
				LogUtils.d("gy", "cmdGet82Re time:" + t);
				LogUtils.d("gy", "cmdGet82Re bmp1:" + bmp1);
				
				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				HealthyDataEn healthyDataEn = new HealthyDataEn();
				
				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if(userId.equals("")){
					userId = "000000";
				}
				if(deviceId.equals("")){
					deviceId = "000000";
				}

				healthyDataEn.userId = userId;
				healthyDataEn.deviceId = deviceId;
				healthyDataEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t)) ;
				healthyDataEn.date = d + " " + t;
				healthyDataEn.xueya = d;
				healthyDataEn.healthydata = bmp1;

				String[] xueyadatas = bmp1.replace("|", ",").split(",");
				if (!healthyDataEn.healthydata.equals("0|0")) {// sql not save 0
					util.saveHealthyData(healthyDataEn);

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					String bp1 = xueyadatas[0];
					String bp2 = xueyadatas[1];
					JSONObject json = new JSONObject();
					json.put("date_time", healthyDataEn.date);
					json.put("timestamp", healthyDataEn.timestamp);
					json.put("bp1", bp1);
					json.put("bp2", bp2);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", healthyDataEn.userId);
						jsonobject.put("deviceid", healthyDataEn.deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,82", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					// The listener gets the values in reverse order, "second/first".
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_82, xueyadatas[1] + "/" + xueyadatas[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("gy", "cmdGet82Re Exception: " + e.getMessage());
			}
		}
	}
    
    public boolean cmdGet85() {
		String sendBtCmd = "GET,85,";
		return sendBtCmd(sendBtCmd);
	}

    public void cmdGet85Re(String[] datas) {

		try {
			if (datas.length > 2) {

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				// The raw value is tenths of a degree, so "365" becomes "36.5".
				String bodyTemperature = String.valueOf(Double.parseDouble(datas[2])/10);

				if(bodyTemperature.equals("0")){
					return;
				}

				LogUtils.d("gy", "cmdGet85Re date:" + d);
				LogUtils.d("gy", "cmdGet85Re time:" + t);
				LogUtils.d("gy", "cmdGet85Re bodyTemperature:" + bodyTemperature);

				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				bodyTemperatureEn.userId = userId;
				bodyTemperatureEn.deviceId = deviceId;
				bodyTemperatureEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t));
				bodyTemperatureEn.date = d;
				bodyTemperatureEn.time = t;
				bodyTemperatureEn.bodyTemperature = bodyTemperature;

				// The store is closed only on this path, after saving.
				if (!bodyTemperatureEn.bodyTemperature.equals("0") && !bodyTemperatureEn.bodyTemperature.equals("0.0")) {
					util.saveBodyTemperatureData(bodyTemperatureEn);

					util.close();

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", d + " " + t);
					json.put("timestamp", bodyTemperatureEn.timestamp);
					json.put("temperature", bodyTemperatureEn.bodyTemperature);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", bodyTemperatureEn.userId);
						jsonobject.put("deviceid", bodyTemperatureEn.deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,85", jsonobject);
					}
				}

				// The listener is called even for a zero reading that was not saved.
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_85, bodyTemperature);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet85Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet86() {
		String sendBtCmd = "GET,86,";
		return sendBtCmd(sendBtCmd);
	}

    /**
     * datas[2] is "yyyy-MM-dd HH:mm:ss|t1|...|tn". Readings are stored without a zero check, and
     * the listener gets only the last one.
     */
    public void cmdGet86Re(String[] datas) {

		try {
			if (datas.length > 2) {

				String[] temperatureData = datas[2].replace("|", ",").split(",");
				String[] dateTime = temperatureData[0].split(" ");
				long timeStamp = getTimeStamp2(temperatureData[0]);

				String date = dateTime[0];
				String times = dateTime[1];

				LogUtils.d("gy", "cmdGet86Re timeStamp:" + timeStamp);
				LogUtils.d("gy", "cmdGet86Re date:" + temperatureData[0]);
				LogUtils.d("gy", "cmdGet86Re day + time:" + date + times);


				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());

				String userId = SmuuApplication.getApplication().getUserAccount();
				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				String bodyTemperature = "";

				JSONObject jsonobject = new JSONObject();
				JSONArray jsonArray = new JSONArray();

				// hourly readings ending at the given time stamp
				for (int i = 1; i < temperatureData.length; i++) {
					// With n readings, reading i lies n - i + 1 hours before the stamp. For
					// example, a stamp of 12:00:00 with three readings gives 09:00, 10:00 and
					// 11:00. The 60L factors keep the arithmetic in long.
					long sum = timeStamp - (temperatureData.length - i) * 60L * 60L;
					SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_dHms();
					// The stamp is in seconds, hence the * 1000 for Date.
					String dateStr = sdf.format(new Date(sum * 1000));
					sdf = SimpleDateFormatUtil.Hms();
					String t = sdf.format(new Date(sum * 1000));

					bodyTemperature = String.valueOf(Double.parseDouble(temperatureData[i])/10);

					BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();

					bodyTemperatureEn.userId = userId;
					bodyTemperatureEn.deviceId = deviceId;
					bodyTemperatureEn.timestamp = String.valueOf(sum);
					// This is always the stamp's date, even when the computed hour falls on the
					// previous day. For example, a stamp of 01:00 with three readings gives 22:00
					// and 23:00 under the stamp's date.
					bodyTemperatureEn.date = date;
					bodyTemperatureEn.time = t;
					bodyTemperatureEn.bodyTemperature = bodyTemperature;

					util.saveBodyTemperatureData(bodyTemperatureEn);
					JSONObject json = new JSONObject();
					json.put("date_time", dateStr);
					json.put("timestamp", bodyTemperatureEn.timestamp);
					json.put("temperature", bodyTemperatureEn.bodyTemperature);
					jsonArray.put(json);
				}
				util.close();

				// Here the listener is told before the JSON callback, unlike the other handlers.
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_86, bodyTemperature);
				}

				// 当存在需要上传的数据时，提交到项目业务层,
				if (jsonArray.length() > 0) {
					jsonobject.put("userid", userId);
					jsonobject.put("deviceid", deviceId);
					jsonobject.put("array", jsonArray);
					analyticalDataCallBackJsonObject("GET,86", jsonobject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet86Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet87() {
		String sendBtCmd = "GET,87,";
		return sendBtCmd(sendBtCmd);
	}

	/**
	 * Update sync data callback interface
	 */
	public OnUpdateSyncDataGets onUpdateSyncDataGets;

	/**
	 * Update synchronization data interface
	 */
	public interface OnUpdateSyncDataGets {
		/**
		 * action is one of the SMUU_DATA_* constants. data is the value shown to the user, or an
		 * empty string for GET_80.
		 */
		public void updataGets(String action, String data);
	}
}
