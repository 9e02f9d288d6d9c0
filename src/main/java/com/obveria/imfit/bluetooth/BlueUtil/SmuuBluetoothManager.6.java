package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.util.Date;

public class SmuuBluetoothManager  {
    /**
     * Reply tag passed to OnUpdateSyncDataGets once a 65 sports-record payload has been handled.
     */
    public static String SMUU_DATA_GET_65 = "GET_65";
    private boolean isSyncAllInit = false;

    public void cmdSyncRecordSportsRe(byte[] value) {
        String device_idSr = SmuuApplication.getApplication().getConnectDevice();
        String user_idSr = SmuuApplication.getApplication().getUserAccount();
        // An empty account or device id is replaced by "000000", so stored rows never carry an
        // empty userId or deviceId.
        if(user_idSr.equals("")){
            user_idSr = "000000";
        }
        if(device_idSr.equals("")){
            device_idSr = "000000";
        }
        String user_id = user_idSr;
        String device_id = device_idSr;
        try {
            // The raw payload is written as hex to GPS/65.txt before any parsing, so the file
            // holds the input even when parsing later throws.
            FileUtil.saveFile(context, HexString.parseStringHex(value), "GPS", "65.txt");// 保存数据为txt
            LogUtils.i("gy", "HexString gps: " + HexString.parseStringHex(value));
            int ofset = 0;
            int mRecordSportsLen = value.length;
            String valuestr = HexString.parseStringHex(value);
            // A leading FFFFFF marks a 3-byte prefix that is dropped before parsing. The copy
            // below shifts the data left by 3 and leaves the last 3 bytes of the buffer zero.
            if(valuestr.substring(0,6).equals("FFFFFF") || valuestr.substring(0,6).equals("ffffff")){
                ofset = 3;
                mRecordSportsLen = mRecordSportsLen - 3;
            }else{
                ofset = 0;
            }
            // This buffer keeps the full input length even when the prefix is dropped, so every
            // record offset below is counted from the header, not from the raw input.
            byte [] debrecordSportsStr = new byte[value.length];
            System.arraycopy(value, ofset, debrecordSportsStr, 0, mRecordSportsLen);
            // The first 15 bytes after any prefix are a header. It is only logged as ASCII and
            // never stored.
            byte [] cmdReStr = new byte[15];
            System.arraycopy(debrecordSportsStr, 0, cmdReStr, 0, cmdReStr.length);
            LogUtils.d("gy", "cmdReStr: "+ new String(cmdReStr,"US-ASCII"));

            // Records start right after the 15-byte header and are 104 bytes each, so a payload of
            // 15 + 2 × 104 = 223 bytes holds two records at offsets 15 and 119. The bound is the
            // raw value length, not the prefix-adjusted length. Any exception here, such as a
            // short final record, leaves the records saved so far in place and skips the rest.
            for(int i=15; i< value.length; i=i+104){// each record is 104 bytes
                byte [] recordSportsStr = new byte[104];
                System.arraycopy(debrecordSportsStr, i, recordSportsStr, 0, recordSportsStr.length);
                LogUtils.d("gy", "recordSportsStr: "+HexString.parseStringHex(recordSportsStr));

                // Field layout inside a record: the byte at 0 is the sport mode and 1..4 hold the
                // start time. The general block runs up to byte 33. Swim fields are at 34..56,
                // ride at 57..79 and run at 80..102. The record index is byte 103. Every offset is
                // added to i, and the sizes must sum to 104.
                byte[]  sport_modeS = new byte[1];
                System.arraycopy(debrecordSportsStr, i, sport_modeS, 0, sport_modeS.length);

                byte[]  start_timeS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+1, start_timeS, 0, start_timeS.length);

                byte[]  use_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+5, use_timeS, 0, use_timeS.length);

                byte[]  paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+8, paceS, 0, paceS.length);

                byte[]  pace_fastS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+11, pace_fastS, 0, pace_fastS.length);

                byte[]  step_freqS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+14, step_freqS, 0, step_freqS.length);

                byte[]  distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+16, distanceS, 0, distanceS.length);

                byte[]  calorieS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+19, calorieS, 0, calorieS.length);

                byte[]  stepS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+21, stepS, 0, stepS.length);

                byte[]  speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+24, speedS, 0, speedS.length);

                byte[]  climb_all_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+26, climb_all_hightS, 0, climb_all_hightS.length);

                byte[]  climb_up_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+28, climb_up_hightS, 0, climb_up_hightS.length);

                byte[]  climb_down_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+30, climb_down_hightS, 0, climb_down_hightS.length);

                byte[]  hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+32, hr_highestS, 0, hr_highestS.length);

                byte[]  hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+33, hr_avgS, 0, hr_avgS.length);

                // The swim, ride and run blocks share one shape. Step rate (4), speed (2), pace
                // (3) and fast pace (4) come first. Highest HR (1), average HR (1), total time
                // (3), distance (3) and calories (2) follow, giving 23 bytes per block.
                byte[]  swim_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+34, swim_step_rateS, 0, swim_step_rateS.length);

                byte[]  swim_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+38, swim_speedS, 0, swim_speedS.length);

                byte[]  swim_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+40, swim_paceS, 0, swim_paceS.length);

                byte[]  swim_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+43, swim_pace_fastS, 0, swim_pace_fastS.length);

                byte[]  swim_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+47, swim_hr_highestS, 0, swim_hr_highestS.length);

                byte[]  swim_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+48, swim_hr_avgS, 0, swim_hr_avgS.length);

                byte[]  swim_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+49, swim_all_timeS, 0, swim_all_timeS.length);

                byte[]  swim_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+52, swim_sport_distanceS, 0, swim_sport_distanceS.length);

                byte[]  swim_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+55, swim_sport_caloriesS, 0, swim_sport_caloriesS.length);

                byte[]  ride_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+57, ride_step_rateS, 0, ride_step_rateS.length);

                byte[]  ride_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+61, ride_speedS, 0, ride_speedS.length);

                byte[]  ride_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+63, ride_paceS, 0, ride_paceS.length);

                byte[]  ride_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+66, ride_pace_fastS, 0, ride_pace_fastS.length);

                byte[]  ride_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+70, ride_hr_highestS, 0, ride_hr_highestS.length);

                byte[]  ride_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+71, ride_hr_avgS, 0, ride_hr_avgS.length);

                byte[]  ride_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+72, ride_all_timeS, 0, ride_all_timeS.length);

                byte[]  ride_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+75, ride_sport_distanceS, 0, ride_sport_distanceS.length);

                byte[]  ride_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+78, ride_sport_caloriesS, 0, ride_sport_caloriesS.length);

                byte[]  run_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+80, run_step_rateS, 0, run_step_rateS.length);

                byte[]  run_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+84, run_speedS, 0, run_speedS.length);

                byte[]  run_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+86, run_paceS, 0, run_paceS.length);

                byte[]  run_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+89, run_pace_fastS, 0, run_pace_fastS.length);

                byte[]  run_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+93, run_hr_highestS, 0, run_hr_highestS.length);

                byte[]  run_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+94, run_hr_avgS, 0, run_hr_avgS.length);

                byte[]  run_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+95, run_all_timeS, 0, run_all_timeS.length);

                byte[]  run_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+98, run_sport_distanceS, 0, run_sport_distanceS.length);

                byte[]  run_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+101, run_sport_caloriesS, 0, run_sport_caloriesS.length);

                byte[]  indexsS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+103, indexsS, 0, indexsS.length);

                String sport_modesTolong = String.valueOf(byteArrayToLong(sport_modeS));
                String start_timesTolong = String.valueOf(byteArrayToLong(start_timeS));
                String use_timesTolong = String.valueOf(byteArrayToLong(use_timeS));

                String pacesTolong = String.valueOf(byteArrayToLong(paceS));
                // For sport mode 3 the pace fields hold tenths and are divided by 10 before
                // formatting. For example, 3750 becomes 375, which is stored as 6'15". Other modes
                // pass pace through unchanged, except swim pace, which is always divided by 10.
                if(sport_modesTolong.equals("3")){
                    pacesTolong = String.valueOf(byteArrayToLong(paceS)/10);
                }
                String pace_fastsTolong = String.valueOf(byteArrayToLong(pace_fastS));
                if(sport_modesTolong.equals("3")){
                    pace_fastsTolong = String.valueOf(byteArrayToLong(pace_fastS)/10);
                }
                String step_freqsTolong = String.valueOf(byteArrayToLong(step_freqS));
                String distancesTolong = String.valueOf(byteArrayToLong(distanceS));
                String caloriesTolong = String.valueOf(byteArrayToLong(calorieS));
                String stepsTolong = String.valueOf(byteArrayToLong(stepS));
                String speedsTolong = String.valueOf(byteArrayToLong(speedS));
                String climb_all_hightsTolong = String.valueOf(byteArrayToLong(climb_all_hightS));
                String climb_up_hightsTolong = String.valueOf(byteArrayToLong(climb_up_hightS));
                String climb_down_hightsTolong = String.valueOf(byteArrayToLong(climb_down_hightS));
                String hr_highestsTolong = String.valueOf(byteArrayToLong(hr_highestS));
                String hr_avgsTolong = String.valueOf(byteArrayToLong(hr_avgS));
                String swim_step_ratesTolong = String.valueOf(byteArrayToLong(swim_step_rateS));
                String swim_speedsTolong = String.valueOf(byteArrayToLong(swim_speedS));
                String swim_pacesTolong = String.valueOf(byteArrayToLong(swim_paceS)/10);
                String swim_pace_fastsTolong = String.valueOf(byteArrayToLong(swim_pace_fastS)/10);
                String swim_hr_highestsTolong = String.valueOf(byteArrayToLong(swim_hr_highestS));
                String swim_hr_avgsTolong = String.valueOf(byteArrayToLong(swim_hr_avgS));
                String swim_all_timesTolong = String.valueOf(byteArrayToLong(swim_all_timeS));
                String swim_sport_distancesTolong = String.valueOf(byteArrayToLong(swim_sport_distanceS));
                String swim_sport_caloriessTolong = String.valueOf(byteArrayToLong(swim_sport_caloriesS));
                String ride_step_rateTolong = String.valueOf(byteArrayToLong(ride_step_rateS));
                String ride_speedTolong = String.valueOf(byteArrayToLong(ride_speedS));
                String ride_paceTolong = String.valueOf(byteArrayToLong(ride_paceS));
                String ride_pace_fastTolong = String.valueOf(byteArrayToLong(ride_pace_fastS));
                String ride_hr_highestTolong = String.valueOf(byteArrayToLong(ride_hr_highestS));
                String ride_hr_avgTolong = String.valueOf(byteArrayToLong(ride_hr_avgS));
                String ride_all_timeTolong = String.valueOf(byteArrayToLong(ride_all_timeS));
                String ride_sport_distanceTolong = String.valueOf(byteArrayToLong(ride_sport_distanceS));
                String ride_sport_caloriesTolong = String.valueOf(byteArrayToLong(ride_sport_caloriesS));
                String run_step_rateTolong = String.valueOf(byteArrayToLong(run_step_rateS));
                String run_speedTolong = String.valueOf(byteArrayToLong(run_speedS));
                String run_paceTolong = String.valueOf(byteArrayToLong(run_paceS));
                String run_pace_fastTolong = String.valueOf(byteArrayToLong(run_pace_fastS));
                String run_hr_highestTolong = String.valueOf(byteArrayToLong(run_hr_highestS));
                String run_hr_avgTolong = String.valueOf(byteArrayToLong(run_hr_avgS));
                String run_all_timeTolong = String.valueOf(byteArrayToLong(run_all_timeS));
                String run_sport_distanceTolong = String.valueOf(byteArrayToLong(run_sport_distanceS));
                String run_sport_caloriesTolong = String.valueOf(byteArrayToLong(run_sport_caloriesS));
                String indexsTolong = String.valueOf(byteArrayToLong(indexsS));

                LogUtils.i("gy", "format_start_timeS: "+ SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timeS)*1000)));
                // The check uses the start time in milliseconds. When it returns true, the record
                // is skipped and nothing is stored for it. The log line above still prints the
                // date of skipped records.
                if(isCurrentDateGreaterRecordDate15Day(byteArrayToLong(start_timeS)*1000)) {
                    continue;
                }
                LogUtils.d("gy", "sport_modeS ToLong: "+ sport_modesTolong);
                LogUtils.d("gy", "start_timeS ToLong: "+ start_timesTolong);
                LogUtils.d("gy", "use_timeS ToLong: "+ use_timesTolong);

                LogUtils.d("gy", "paceS ToLong: "+ pacesTolong);
                LogUtils.d("gy", "pace_fastS ToLong: "+ pace_fastsTolong);
                LogUtils.d("gy", "step_freqS ToLong: "+ step_freqsTolong);
                LogUtils.d("gy", "distanceS ToLong: "+ distancesTolong);
                LogUtils.d("gy", "calorieS ToLong: "+ caloriesTolong);
                LogUtils.d("gy", "stepS ToLong: "+ stepsTolong);
                LogUtils.d("gy", "speedS ToLong: "+ speedsTolong);
                LogUtils.d("gy", "climb_all_hightS ToLong: "+ climb_all_hightsTolong);
                LogUtils.d("gy", "climb_up_hightS ToLong: "+ climb_up_hightsTolong);
                LogUtils.d("gy", "climb_down_hightS ToLong: "+ climb_down_hightsTolong);
                LogUtils.d("gy", "hr_highestS ToLong: "+ hr_highestsTolong);
                LogUtils.d("gy", "hr_avgS ToLong: "+ hr_avgsTolong);

                LogUtils.d("gy", "swim_step_rateS ToLong: "+ swim_step_ratesTolong);
                LogUtils.d("gy", "swim_speedS ToLong: "+ swim_speedsTolong);
                LogUtils.d("gy", "swim_paceS ToLong: "+ swim_pacesTolong);
                LogUtils.d("gy", "swim_pace_fastS ToLong: "+ swim_pace_fastsTolong);
                LogUtils.d("gy", "swim_hr_highestS ToLong: "+ swim_hr_highestsTolong);
                LogUtils.d("gy", "swim_hr_avgS ToLong: "+ swim_hr_avgsTolong);
                LogUtils.d("gy", "swim_all_timeS ToLong: "+ swim_all_timesTolong);
                LogUtils.d("gy", "swim_sport_distanceS ToLong: "+ swim_sport_distancesTolong);
                LogUtils.d("gy", "swim_sport_caloriesS ToLong: "+ swim_sport_caloriessTolong);

                LogUtils.d("gy", "ride_step_rateS ToLong: "+ ride_step_rateTolong);
                LogUtils.d("gy", "ride_speedS ToLong: "+ ride_speedTolong);
                LogUtils.d("gy", "ride_paceS ToLong: "+ ride_paceTolong);
                LogUtils.d("gy", "ride_pace_fastS ToLong: "+ ride_pace_fastTolong);
                LogUtils.d("gy", "ride_hr_highestS ToLong: "+ ride_hr_highestTolong);
                LogUtils.d("gy", "ride_hr_avgS ToLong: "+ ride_hr_avgTolong);
                LogUtils.d("gy", "ride_all_timeS ToLong: "+ ride_all_timeTolong);
                LogUtils.d("gy", "ride_sport_distanceS ToLong: "+ ride_sport_distanceTolong);
                LogUtils.d("gy", "ride_sport_caloriesS ToLong: "+ ride_sport_caloriesTolong);

                LogUtils.d("gy", "run_step_rateS ToLong: "+ run_step_rateTolong);
                LogUtils.d("gy", "run_speedS ToLong: "+ run_speedTolong);
                LogUtils.d("gy", "run_paceS ToLong: "+ run_paceTolong);
                LogUtils.d("gy", "run_pace_fastS ToLong: "+ run_pace_fastTolong);
                LogUtils.d("gy", "run_hr_highestS ToLong: "+ run_hr_highestTolong);
                LogUtils.d("gy", "run_hr_avgS ToLong: "+ run_hr_avgTolong);
                LogUtils.d("gy", "run_all_timeS ToLong: "+ run_all_timeTolong);
                LogUtils.d("gy", "run_sport_distanceS ToLong: "+ run_sport_distanceTolong);
                LogUtils.d("gy", "run_sport_caloriesS ToLong: "+ run_sport_caloriesTolong);
                LogUtils.d("gy", "indexsS ToLong: "+ indexsTolong);

                // A new SQLiteUtil is created for each record. Each saved row is tagged with
                // deviceType "1" and the device's own record index.
                SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                SportsNumDataEn sportsNumDataEn = new SportsNumDataEn();
                sportsNumDataEn.userId =user_id;
                sportsNumDataEn.deviceId =device_id;
                sportsNumDataEn.deviceType ="1";
                sportsNumDataEn.index =indexsTolong;
                sportsNumDataEn.sportMode =sport_modesTolong;
                // The start time field is in seconds, so it is scaled to milliseconds for Date.
                // The timestamp below is re-derived from this formatted text, so it carries only
                // whole-second precision.
                sportsNumDataEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timeS)*1000));
                sportsNumDataEn.timestamp=String.valueOf(getTimeStamp2(sportsNumDataEn.startTime));
                sportsNumDataEn.sportsTime =use_timesTolong;
                // Pace is stored as minutes'seconds". For example, 375 gives 375/60 = 6 and 375%60
                // = 15, so the stored text is 6'15". Integer.valueOf throws on values above
                // Integer.MAX_VALUE. That can only happen with the 4-byte pace fields, and it ends
                // the whole loop.
                sportsNumDataEn.pace_average = Integer.valueOf(pacesTolong)/60+"'"+Integer.valueOf(pacesTolong)%60+"\"";
                sportsNumDataEn.pace_fast =Integer.valueOf(pace_fastsTolong)/60+"'"+Integer.valueOf(pace_fastsTolong)%60+"\"";
                sportsNumDataEn.stepFreq =   step_freqsTolong;
                // Distances are divided by 1000 before storing, so 5230 is stored as "5.23".
                // Speeds are divided by 10, so 123 is stored as "12.3".
                sportsNumDataEn.distance = String.valueOf(Double.valueOf(distancesTolong)/1000);
                sportsNumDataEn.calories = caloriesTolong;
                sportsNumDataEn.stepNum = stepsTolong;
                sportsNumDataEn.speed =  String.valueOf(Double.valueOf(speedsTolong)/10);
                sportsNumDataEn.climb_all_hight = climb_all_hightsTolong;
                sportsNumDataEn.climb_up_hight = climb_up_hightsTolong;
                sportsNumDataEn.climb_down_hight = climb_down_hightsTolong;
                sportsNumDataEn.hr_highest = hr_highestsTolong;
                sportsNumDataEn.hr_avg = hr_avgsTolong;
                sportsNumDataEn.swim_step_rate = swim_step_ratesTolong;
                sportsNumDataEn.swim_speed = String.valueOf(Double.valueOf(swim_speedsTolong)/10);
                sportsNumDataEn.swim_pace = Integer.valueOf(swim_pacesTolong)/60+"'"+Integer.valueOf(swim_pacesTolong)%60+"\"";
                sportsNumDataEn.swim_pace_fast =Integer.valueOf(swim_pace_fastsTolong)/60+"'"+Integer.valueOf(swim_pace_fastsTolong)%60+"\"";
                sportsNumDataEn.swim_hr_highest =  swim_hr_highestsTolong;
                sportsNumDataEn.swim_hr_avg =  swim_hr_avgsTolong;
                sportsNumDataEn.swim_all_time = swim_all_timesTolong;
                sportsNumDataEn.swim_sport_distance = String.valueOf(Double.valueOf(swim_sport_distancesTolong)/1000);
                sportsNumDataEn.swim_sport_calories = swim_sport_caloriessTolong;
                sportsNumDataEn.ride_step_rate =ride_step_rateTolong;;

                sportsNumDataEn.ride_speed =String.valueOf(Double.valueOf(ride_speedTolong)/10);;
                sportsNumDataEn.ride_pace =Integer.valueOf(ride_paceTolong)/60+"'"+Integer.valueOf(ride_paceTolong)%60+"\"";;
                sportsNumDataEn.ride_pace_fast =Integer.valueOf(ride_pace_fastTolong)/60+"'"+Integer.valueOf(ride_pace_fastTolong)%60+"\"";;
                sportsNumDataEn.ride_hr_highest =ride_hr_highestTolong;;
                sportsNumDataEn.ride_hr_avg =ride_hr_avgTolong;;
                sportsNumDataEn.ride_all_time =ride_all_timeTolong;;
                sportsNumDataEn.ride_sport_distance =String.valueOf(Double.valueOf(ride_sport_distanceTolong)/1000);;
                sportsNumDataEn.ride_sport_calories =ride_sport_caloriesTolong;;
                sportsNumDataEn.run_step_rate =run_step_rateTolong;;

                sportsNumDataEn.run_speed =String.valueOf(Double.valueOf(run_speedTolong)/10);;
                sportsNumDataEn.run_pace =Integer.valueOf(run_paceTolong)/60+"'"+Integer.valueOf(run_paceTolong)%60+"\"";
                sportsNumDataEn.run_pace_fast =Integer.valueOf(run_pace_fastTolong)/60+"'"+Integer.valueOf(run_pace_fastTolong)%60+"\"";
                sportsNumDataEn.run_hr_highest =run_hr_highestTolong;;
                sportsNumDataEn.run_hr_avg =run_hr_avgTolong;;
                sportsNumDataEn.run_all_time =run_all_timeTolong;;
                sportsNumDataEn.run_sport_distance =String.valueOf(Double.valueOf(run_sport_distanceTolong)/1000);;
                sportsNumDataEn.run_sport_calories =run_sport_caloriesTolong;;
                sqLiteUtil.saveSportsNumData(sportsNumDataEn);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdSyncRecordSportsRe Exception: "+ e.getMessage());
        }
        // This callback runs after the try block, so listeners get GET_65 whether the parse
        // succeeded, failed partway, or saved nothing.
        if(onUpdateSyncDataGets != null){
            onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_65,  null);
        }
    }
    /**
     * Sends "GET,101,<value>" unless isSyncAllInit is set. Returns 0 when nothing was sent because
     * the flag is set, 2 when sendBtCmd returned true, and 1 when it returned false.
     */
    public int cmdGet101(int value) {
        String send_cmd="GET,101,"+value;
        int result_status = 0;
        if (isSyncAllInit) {
            result_status = 0;
        } else {
            boolean ok = sendBtCmd(send_cmd);
            if (ok) {
                result_status = 2;
            } else {
                result_status = 1;
            }
        }
        return result_status;
    }

    private Context context = null;

    /**
     * Listener notified when a sync reply has been handled. The type is the reply tag, such as
     * GET_65, and the message may be null.
     */
    public interface OnUpdateSyncDataGets {
        /**
         * 回调
         */
        void updataGets(String type, String message);
    }

    public OnUpdateSyncDataGets onUpdateSyncDataGets;

}
