#!/usr/bin/env python3
"""Replacement for the app's account and catalogue web server (the real one can't be had here).

Serves, on this machine, every endpoint the app calls (PHP-style paths under <base>/app/, the
JSON files under <base>/imfitPro/ and <base>/admin/uploadfile/, the autostart and locktask pages),
with the form fields and JSON keys that the app's code sends and reads. Everything it answers is
computed from its data folder:
  state/          written here: accounts.json (accounts, profiles, period data), uploads/<kind>.jsonl
                  (health data uploads), feedback.jsonl, phoneinfo.jsonl, deviceinfo.jsonl, server.log
                  (the codes it "sends" by mail are written here)
  catalogue/      faces/<id>_<group>/<name>.bin (+ <name>.png, <name>.json {"devicetype", "smart_pic_2": the
                  face's foreground picture, e.g. <name>_fg.png}): files.php; themes/, apps/, games/: <name>.bin (+ .png; a game's <name>.json {"label_cn",
                  "label_en", "grade"}): getTheme.php, getApps.php, getGame.php; music/<group>/<artist> -
                  <title>.mp3 (+ .lrc), group.json {"grade", "icon"}: getMusic.php; reminders/*.png: getReminders.php;
                  firmware/<model code>/[<name>_]<version>.bin: ota.php; number_icons/<model>/<colour>.bin:
                  icons_info.json; project_info.json: projectInfo.php; app_version.json:
                  IMFitPro_Version.json; sport.json: getSport.php; discover.json: getDisInfo.json;
                  blood_glucose.json: the blood sugar articles
  weather/*.json  weather records of a place: {"address", "lon", "lat", "offset", "days": {day:
                  {"sunrise", "sunset", "hours": [{"temp", "icon", "pressure"} x 24]}}}, day counting
                  from today (0 today, -1 yesterday), so the records keep their place around any date
  www/            static files served by path (pages, the EPO file, device logos)
Start: python3 stubs/server/server.py PORT DATA_FOLDER   (the app is pointed at it with
-Dimfit.server=http://127.0.0.1:PORT).
"""
import json, os, random, sys, threading, time, urllib.parse
from datetime import datetime, timedelta
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = None
LOCK = threading.Lock()


def path(*p):
    return os.path.join(DATA, *p)


def log(text):
    line = time.strftime('%Y-%m-%d %H:%M:%S ') + text
    print(line, flush=True)
    os.makedirs(path('state'), exist_ok=True)
    with open(path('state', 'server.log'), 'a', encoding='utf-8') as f:
        f.write(line + '\n')


def load_accounts():
    try:
        with open(path('state', 'accounts.json'), encoding='utf-8') as f:
            return json.load(f)
    except FileNotFoundError:
        return {}


def save_accounts(accounts):
    os.makedirs(path('state'), exist_ok=True)
    with open(path('state', 'accounts.json'), 'w', encoding='utf-8') as f:
        json.dump(accounts, f, indent=1, ensure_ascii=False)


def append(name, record):
    os.makedirs(os.path.dirname(path('state', name)), exist_ok=True)
    with open(path('state', name), 'a', encoding='utf-8') as f:
        f.write(json.dumps(record, ensure_ascii=False) + '\n')


def read_lines(name):
    try:
        with open(path('state', name), encoding='utf-8') as f:
            return [json.loads(l) for l in f if l.strip()]
    except FileNotFoundError:
        return []


def files(*folder):
    d = path('catalogue', *folder)
    return sorted(os.listdir(d)) if os.path.isdir(d) else []


def meta(*p):
    """The values a catalogue item's .json file gives for its listing."""
    with open(path('catalogue', *p), encoding='utf-8') as f:
        return json.load(f)


def title(name):
    return os.path.splitext(name)[0].replace('_', ' ')


EMPTY_INFO = {'username': '', 'usersex': '', 'userheight': '0', 'userweight': '0', 'userbirth': '',
              'TargetSteps': '', 'userpic': ''}
QUICK_CODE = 'smt-link666'  # the code SignUpActivity sends with a quick sign-up's register request
EMPTY_PERIOD = {k: 'n' for k in ('periodday', 'perioditerval', 'perioddate', 'periodpregnancy', 'prompt')}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        pass

    # -- plumbing ---------------------------------------------------------------------------
    def params(self):
        url = urllib.parse.urlsplit(self.path)
        p = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n) if n else b''
        ctype = self.headers.get('Content-Type', '')
        if body and ctype.startswith('multipart/'):
            msg = BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.get_payload():
                name = part.get_param('name', header='content-disposition')
                if name:
                    p[name] = part.get_payload(decode=True).decode('utf-8', 'replace')
        elif body and 'json' in ctype:
            p.update(json.loads(body.decode('utf-8')))
        elif body:
            p.update({k: v[-1] for k, v in urllib.parse.parse_qs(body.decode('utf-8'), keep_blank_values=True).items()})
        return url.path, p

    def send(self, code, data, ctype='application/json; charset=utf-8'):
        if not isinstance(data, bytes):
            data = (data if isinstance(data, str) else json.dumps(data, ensure_ascii=False)).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def base(self):
        return 'http://%s' % self.headers.get('Host')

    def url_of(self, *p):
        return self.base() + '/files/' + '/'.join(urllib.parse.quote(x) for x in p)

    def do_GET(self):
        self.route()

    def do_POST(self):
        self.route()

    def route(self):
        url, p = self.params()
        name = url.rsplit('/', 1)[-1]
        try:
            if name.endswith('.php'):
                handler = getattr(self, 'php_' + name[:-4], None)
                if handler is None:
                    return self.send(404, {'result_code': '0'})
                with LOCK:
                    return handler(p)
            return self.static(url)
        except Exception as e:  # a broken request gets a plain error, the server stays up
            log('error %s: %r' % (url, e))
            return self.send(500, {'result_code': '0'})

    def static(self, url):
        parts = [x for x in urllib.parse.unquote(url).split('/') if x and x != '..']
        if parts[:1] == ['files']:
            f = path('catalogue', *parts[1:])
        elif parts[-1:] == ['getDisInfo.json']:
            return self.send(200, self.discover())
        elif parts[-1:] == ['IMFitPro_Version.json']:
            f = path('catalogue', 'app_version.json')
        elif parts[-1:] == ['bloodGlucose.json']:
            return self.send(200, self.blood_glucose())
        elif parts[-1:] == ['icons_info.json']:
            return self.send(200, self.icons_info(parts[-2]))
        else:
            f = path('www', *parts)
        if not os.path.isfile(f):
            return self.send(404, 'not found', 'text/plain')
        with open(f, 'rb') as fh:
            data = fh.read()
        ctype = {'.json': 'application/json', '.html': 'text/html; charset=utf-8', '.png': 'image/png',
                 '.mp3': 'audio/mpeg', '.mp4': 'video/mp4'}.get(os.path.splitext(f)[1], 'application/octet-stream')
        return self.send(200, data, ctype)

    # -- account ----------------------------------------------------------------------------
    def issue_code(self, p, rsp, must_exist):
        accounts = load_accounts()
        user = p.get('userid', '')
        exists = user in accounts and not accounts[user].get('deleted')
        if must_exist != exists:  # the app reads 2 as "already registered" / "no such account"
            return self.send(200, {'protocol': rsp, 'result_code': '2'})
        code = '%06d' % random.randrange(1000000)
        codes = accounts.setdefault('', {}).setdefault('codes', {})
        codes[user] = code
        save_accounts(accounts)
        log('code for %s: %s' % (user, code))
        return self.send(200, {'protocol': rsp, 'result_code': '1'})

    def check_code(self, accounts, p):
        return p.get('regcode') and accounts.get('', {}).get('codes', {}).get(p.get('userid')) == p.get('regcode')

    def php_getRegcode(self, p):
        return self.issue_code(p, 'USER_REG_GETREGCODE_RSP', False)

    def php_getResetPwdCode(self, p):
        return self.issue_code(p, 'USER_REG_GETPWDCODE_RSP', True)

    def php_userReg(self, p):
        accounts, a = self.account(p)
        user = p.get('userid', '')
        quick = p.get('regcode') == QUICK_CODE and user and a is None  # a quick sign-up: no mailed code
        if not quick and not self.check_code(accounts, p):
            return self.send(200, {'protocol': 'USER_REG_RSP', 'result_code': '2'})
        if not quick:
            del accounts['']['codes'][user]
        accounts[user] = {'pwd': p.get('userpwd', ''), 'userinfo': dict(EMPTY_INFO), 'periodinfo': dict(EMPTY_PERIOD)}
        save_accounts(accounts)
        log('registered %s' % user)
        return self.send(200, {'protocol': 'USER_REG_RSP', 'result_code': '1'})

    def php_userResetPwd(self, p):
        accounts = load_accounts()
        user = p.get('userid', '')
        if user not in accounts or accounts[user].get('deleted'):
            return self.send(200, {'protocol': 'USER_RESETPWD_RSP', 'result_code': '3'})
        if not self.check_code(accounts, p):
            return self.send(200, {'protocol': 'USER_RESETPWD_RSP', 'result_code': '2'})
        del accounts['']['codes'][user]
        accounts[user]['pwd'] = p.get('userpwd', '')
        save_accounts(accounts)
        return self.send(200, {'protocol': 'USER_RESETPWD_RSP', 'result_code': '1'})

    def account(self, p):
        accounts = load_accounts()
        a = accounts.get(p.get('userid', ''))
        return accounts, (a if a and not a.get('deleted') and p.get('userid') else None)

    def php_userLogin(self, p):
        accounts, a = self.account(p)
        code = '3' if a is None else ('1' if a['pwd'] == p.get('userpwd') else '2')
        return self.send(200, {'protocol': 'USER_LOGIN_RSP', 'result_code': code, 'userid': p.get('userid', '')})

    def php_userLogout(self, p):
        _, a = self.account(p)
        return self.send(200, {'protocol': 'USER_LOGOUT_RSP', 'result_code': '1' if a else '3', 'userid': p.get('userid', '')})

    def php_userUpdatePwd(self, p):
        accounts, a = self.account(p)
        if a is None or a['pwd'] != p.get('userpwd'):
            return self.send(200, {'protocol': 'USER_UPDATEPWD_RSP', 'result_code': '2'})
        a['pwd'] = p.get('userpwd_new', '')
        save_accounts(accounts)
        return self.send(200, {'protocol': 'USER_UPDATEPWD_RSP', 'result_code': '1'})

    def php_deleteUser(self, p):
        accounts, a = self.account(p)
        if a is None:
            return self.send(200, {'protocol': 'USER_DELETE_RSP', 'result_code': '0'})
        a['deleted'] = True
        save_accounts(accounts)
        return self.send(200, {'protocol': 'USER_DELETE_RSP', 'result_code': '1'})

    def php_getInfo(self, p):
        _, a = self.account(p)
        if a is None:
            return self.send(200, {'protocol': 'USER_GET_INFORMATION_RSP', 'result_code': '0', 'userinfo': ''})
        info = dict(a['userinfo'])
        info['userpic'] = a.get('userpic', '')
        return self.send(200, {'protocol': 'USER_GET_INFORMATION_RSP', 'result_code': '1',
                               'userinfo': json.dumps(info, ensure_ascii=False)})

    def php_userUpdateInfo(self, p):
        accounts, a = self.account(p)
        if a is None:
            return self.send(200, {'protocol': 'USER_UPDATE_INFORMATION_RSP', 'result_code': '0'})
        info = json.loads(p.get('userinfo') or '{}')
        if info.get('userpic') not in (None, '', 'n'):
            a['userpic'] = info['userpic']
        info.pop('userpic', None)
        a['userinfo'].update(info)
        save_accounts(accounts)
        return self.send(200, {'protocol': 'USER_UPDATE_INFORMATION_RSP', 'result_code': '1'})

    def php_userUpdateUserPic(self, p):
        accounts, a = self.account(p)
        if a is None:
            return self.send(200, {'protocol': 'USER_UPDATE_INFORMATION_USERPIC_RSP', 'result_code': '0'})
        a['userpic'] = p.get('userpic', '')
        save_accounts(accounts)
        return self.send(200, {'protocol': 'USER_UPDATE_INFORMATION_USERPIC_RSP', 'result_code': '1'})

    def php_periodset(self, p):
        accounts, a = self.account(p)
        if a is None:
            return self.send(200, {'protocol': 'UPDATE_PERIOD_DATA_RSP', 'result_code': '0'})
        if p.get('protocol') == 'UPDATE_PERIOD_DATA_REQ':
            a['periodinfo'].update(json.loads(p.get('periodinfo') or '{}'))
            save_accounts(accounts)
            return self.send(200, {'protocol': 'UPDATE_PERIOD_DATA_RSP', 'result_code': '1'})
        return self.send(200, {'protocol': 'DOWN_PERIOD_DATA_RSP', 'result_code': '1',
                               'periodinfo': json.dumps(a['periodinfo'])})

    # -- reports from the app -----------------------------------------------------------------
    def php_phoneInfo(self, p):
        append('phoneinfo.jsonl', p)
        return self.send(200, {'protocol': 'UPDATE_PHONE_RSP', 'result_code': '1'})

    def php_deviceinfo(self, p):
        append('deviceinfo.jsonl', p)
        return self.send(200, {'protocol': 'USERCODE_DEVICE_INFO_RSP', 'result_code': '1'})

    def php_appLog(self, p):
        append('feedback.jsonl', p)
        return self.send(200, {'protocol': 'DOWNDLOAD_APPLOG_RSP', 'result_code': '1'})

    def upload(self, p, kind):
        proto = p.get('protocol', '')
        rsp = proto[:-4] + '_RSP' if proto.endswith('_REQ') else proto
        if proto.startswith('DOWN_'):
            day, date = int(p.get('day') or 1), p.get('date', '')
            start = (datetime.strptime(date, '%Y-%m-%d') - timedelta(days=day - 1)).strftime('%Y-%m-%d') if date else ''
            rows = [r for r in read_lines('uploads/%s.jsonl' % kind) if r.get('userid') == p.get('userid')
                    and start <= str(r.get('date', r.get('date_time', '')))[:10] <= (date or '9')]
            return self.send(200, {'protocol': rsp, 'result_code': '1', 'data': rows})
        rows = json.loads(p['data']) if 'data' in p else [dict(p)]
        for r in rows if isinstance(rows, list) else [rows]:
            r.update({'userid': p.get('userid', r.get('userid')), 'deviceid': p.get('deviceid', r.get('deviceid')),
                      'protocol': proto})
            for k in ('date', 'timestamp', 'step_detail', 'sleep_detail'):
                if k in p and k not in r:
                    r[k] = p[k]
            append('uploads/%s.jsonl' % kind, r)
        return self.send(200, {'protocol': rsp, 'result_code': '1'})

    def php_heartData(self, p): return self.upload(p, 'heart')
    def php_bloodData(self, p): return self.upload(p, 'blood')
    def php_oxygenData(self, p): return self.upload(p, 'oxygen')
    def php_bloodGlucoseData(self, p): return self.upload(p, 'glucose')
    def php_bodyTemperatureData(self, p): return self.upload(p, 'temperature')
    def php_breathe(self, p): return self.upload(p, 'breathe')
    def php_sleepData(self, p): return self.upload(p, 'sleep')
    def php_stepData(self, p): return self.upload(p, 'step')
    def php_airPressureData(self, p): return self.upload(p, 'airpressure')

    # -- catalogue ----------------------------------------------------------------------------
    def php_projectInfo(self, p):
        with open(path('catalogue', 'project_info.json'), encoding='utf-8') as f:
            info = json.load(f)
        info['protocol'] = 'DOWN_PROJECTINFO_RSP'
        return self.send(200, info)

    def php_ota(self, p):
        model = p.get('name', '')
        named = {f[:-4].rsplit('_', 1)[-1]: f for f in files('firmware', model) if f.endswith('.bin')}
        if not model or not named:
            return self.send(200, {'protocol': 'DOWNDLOAD_OTA_RSP', 'result_code': '0'})
        v = max(named, key=float)
        return self.send(200, {'protocol': 'DOWNDLOAD_OTA_RSP', 'result_code': '1', 'version': v,
                               'pro_file': self.url_of('firmware', model, named[v])})

    def entry(self, folder, name, i):
        pic = os.path.splitext(name)[0] + '.png'
        return {'id': str(i + 1), 'pic_url': self.url_of(folder, pic) if pic in files(folder) else '',
                'data_url': self.url_of(folder, name), 'title_cn': title(name), 'title_en': title(name)}

    @staticmethod
    def items(*folder):
        return [n for n in files(*folder) if not n.endswith(('.png', '.json'))]

    def listing(self, folder):
        return [self.entry(folder, n, i) for i, n in enumerate(self.items(folder))]

    def php_getTheme(self, p):
        return self.send(200, {'result_code': '1', 'data': self.listing('themes')})

    def php_getApps(self, p):
        return self.send(200, {'result_code': '1', 'data': self.listing('apps')})

    def php_getGame(self, p):
        data = []
        for i, n in enumerate(self.items('games')):
            e, m = self.entry('games', n, i), meta('games', os.path.splitext(n)[0] + '.json')
            data.append({'id': e['id'], 'groupIcon': e['pic_url'], 'groupPic': e['pic_url'], 'title_cn': e['title_cn'],
                         'title_en': e['title_en'], 'label_cn': m['label_cn'], 'lable_en': m['label_en'],
                         'label_en': m['label_en'], 'grade': m['grade'], 'data': e['data_url'], 'logo': e['pic_url'], 'icon1': e['pic_url'],
                         'icon2': e['pic_url'], 'showTxt_cn': e['title_cn'], 'showTxt_en': e['title_en']})
        return self.send(200, {'result_code': '1', 'data': data})

    def php_getMusic(self, p):
        data = []
        for i, group in enumerate(files('music')):
            songs = []
            for song in files('music', group):
                if not song.endswith('.mp3'):
                    continue
                artist, _, name = title(song).partition(' - ')
                lrc = song[:-4] + '.lrc'
                songs.append({'music_icon': '', 'music_songer': artist if name else '', 'music_name': name or artist,
                              'music_lyric': self.url_of('music', group, lrc) if lrc in files('music', group) else '',
                              'music_url': self.url_of('music', group, song)})
            m = meta('music', group, 'group.json')
            icon = self.url_of('music', group, m['icon']) if m['icon'] else ''
            data.append({'id': str(i + 1), 'groupIcon': icon, 'groupPic': icon, 'groupName_cn': title(group),
                         'groupName_en': title(group), 'grade': m['grade'], 'music_data': songs})
        return self.send(200, {'result_code': '1', 'data': data})

    def php_files(self, p):
        data = []
        for group in files('faces'):
            gid, _, gname = group.partition('_')
            items = []
            for n in self.items('faces', group):
                pic = os.path.splitext(n)[0] + '.png'
                pic_url = self.url_of('faces', group, pic) if pic in files('faces', group) else ''
                m = meta('faces', group, os.path.splitext(n)[0] + '.json')
                items.append({'smart_file': self.url_of('faces', group, n), 'filetype': gid, 'devicetype': m['devicetype'],
                              'smart_pic_1': pic_url, 'smart_pic_2': self.url_of('faces', group, m['smart_pic_2']),
                              'smart_name_cn': title(n), 'smart_name_en': title(n), 'smart_desc_cn': title(n),
                              'smart_desc_en': title(n)})
            data.append({'id': gid, 'filetype': gid, 'groupName_cn': title(gname), 'groupName_en': title(gname), 'data': items})
        return self.send(200, {'protocol': 'DOWNDLOAD_FILES_RSP', 'result_code': '1', 'data': data})

    def php_getReminders(self, p):
        data = [{'id': str(i + 1), 'data_url': self.url_of('reminders', n)} for i, n in enumerate(files('reminders'))]
        return self.send(200, {'result_code': '1', 'data': data})

    def php_getSport(self, p):
        with open(path('catalogue', 'sport.json'), encoding='utf-8') as f:
            courses = json.load(f)
        for video in (v for c in courses for d in c['days'] for v in d['videos']):
            video['video_url'] = self.base() + video['video_url']  # server paths made into this server's URLs
        data = [{'title': c['title'], 'img': self.url_of(c['img']) if c.get('img') else '',
                 'days_data': json.dumps(c['days'], ensure_ascii=False)} for c in courses]
        return self.send(200, {'result_code': '1', 'data': data})

    def blood_glucose(self):
        with open(path('catalogue', 'blood_glucose.json'), encoding='utf-8') as f:
            articles = json.load(f)
        return {'data': [{'b_id': str(i + 1), 'icon_url': '', 'html_url_cn': self.base() + '/' + a['page'],
                          'html_url_en': self.base() + '/' + a['page'], 'title_cn': a['title'], 'title_en': a['title']}
                         for i, a in enumerate(articles)]}

    def discover(self):
        """discover.json, its server paths ("/files/...", "/pages/...") made into this server's URLs."""
        with open(path('catalogue', 'discover.json'), encoding='utf-8') as f:
            info = json.load(f)
        for module in info['info']:
            for item in module['data']:
                item.update({k: self.base() + v for k, v in item.items() if isinstance(v, str) and v.startswith('/')})
        return info

    def icons_info(self, model):
        return {'icons_info': [{'icon_bin_url': self.url_of('number_icons', model, n), 'icon_color': title(n)}
                               for n in files('number_icons', model)]}

    # -- weather ------------------------------------------------------------------------------
    def place(self, lola):
        lon, lat = (float(x) for x in lola.split(','))
        best = None
        for n in sorted(os.listdir(path('weather'))):
            with open(path('weather', n), encoding='utf-8') as f:
                w = json.load(f)
            d = (w['lon'] - lon) ** 2 + (w['lat'] - lat) ** 2
            if best is None or d < best[0]:
                best = (d, w)
        return best[1]

    @staticmethod
    def day(w, date):
        """The record of that date (None when the place has none)."""
        return w['days'].get(str((datetime.strptime(date, '%Y-%m-%d').date() - datetime.now().date()).days))

    def hours(self, w, date, start, count):
        out, d, h = [], datetime.strptime(date, '%Y-%m-%d'), start
        while len(out) < count:
            ds = d.strftime('%Y-%m-%d')
            rec = self.day(w, ds)
            if rec is None:
                break
            hr = rec['hours'][h]
            out.append({'fxTime': '%sT%02d:00%s' % (ds, h, w['offset']), 'temp': hr['temp'], 'icon': hr['icon'],
                        'pressure': hr['pressure']})
            h += 1
            if h == 24:
                h, d = 0, d + timedelta(days=1)
        return out

    def php_getWeather(self, p):
        w = self.place(p['lola'])
        now = datetime.now()
        date = p.get('date') or now.strftime('%Y-%m-%d')
        hourly = self.hours(w, date, now.hour, 24)
        if not hourly:
            return self.send(200, {'result_code': '0'})
        daily = []
        for i in range(7):
            ds = (datetime.strptime(date, '%Y-%m-%d') + timedelta(days=i)).strftime('%Y-%m-%d')
            rec = self.day(w, ds)
            if rec is None:
                break
            temps = [int(x['temp']) for x in rec['hours']]
            daily.append({'fxDate': ds, 'sunrise': rec['sunrise'], 'sunset': rec['sunset'], 'tempMax': str(max(temps)),
                          'tempMin': str(min(temps)), 'iconDay': rec['hours'][12]['icon'], 'iconNight': rec['hours'][0]['icon']})
        first = hourly[0]
        return self.send(200, {'now': {'address': w['address'], 'weather': {'updateTime': first['fxTime'][:14] + '%02d' % now.minute + first['fxTime'][16:],
                                                                            'now': {k: first[k] for k in ('temp', 'icon', 'pressure')}}},
                               '24h': {'weather': {'hourly': hourly}}, '7d': {'weather': {'daily': daily}}})

    def php_weather(self, p):
        w = self.place(p['lola'])
        return self.send(200, {'24h': {'weather': {'hourly': self.hours(w, p.get('date') or datetime.now().strftime('%Y-%m-%d'), 0, 24)}}})


def main():
    global DATA
    port, DATA = int(sys.argv[1]), os.path.abspath(sys.argv[2])
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    log('serving %s on 127.0.0.1:%d' % (DATA, server.server_address[1]))
    server.serve_forever()


if __name__ == '__main__':
    main()
