#!/usr/bin/env python3
# Stand-in for the sites the app reads: mangakakalot.com and www.mangapanda.com pages, YouTube's
# search API (www.googleapis.com) and the in-app messages API (messages.example), all built from
# catalogue.json / messages.json in the shapes the app's parsers read. Stdlib only.
#   python3 server.py certs DIR   make DIR/site-key.pem, site-cert.pem, truststore.p12 if missing
#   python3 server.py serve DIR   https :443 + http :80 on 127.0.0.1; API calls go to DIR/requests.log
#                                 (with whether they came over https);
#                                 stops when its stdin closes
# DIR/messages.json, if present, replaces the campaigns of messages.json.
import http.server, json, os, ssl, struct, subprocess, sys, threading, zlib
from html import escape
from urllib.parse import urlsplit, parse_qs, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'hosts')) as f:
    NAMES = [n for line in f if not line.startswith('#') for n in line.split()[1:]]
with open(os.path.join(HERE, 'catalogue.json')) as f:
    CAT = json.load(f)['titles']
BY = {t['slug']: t for t in CAT}
KK, MP = 'https://mangakakalot.com', 'https://www.mangapanda.com'
SIZE = 3  # items per page of lists and mangakakalot searches
DIR = LOG = None
LOCK = threading.Lock()


def make_png(w=60, h=90, rgb=(210, 120, 70)):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    raw = (b'\0' + bytes(rgb) * w) * h
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


PNG = make_png()


# ---- helpers over the catalogue
def e(t, key='title'):
    return escape(t[key])


def last(t):
    return len(t['chapters'])


def k_title(t):
    return f'{KK}/manga/{t["slug"]}'


def k_chap(t, n):
    return f'{KK}/chapter/{t["slug"]}/chapter_{n}'


def k_cover(t):
    return f'{KK}/cover/{t["slug"]}.jpg'


def by_views():
    return sorted(CAT, key=lambda t: -t['views'])


def matching(keyword):
    kw = ' '.join(keyword.replace('_', ' ').lower().split())
    return [t for t in CAT if kw in t['title'].lower()]


def page_no(q):
    try:
        return max(1, int(q.get('page') or 1))
    except ValueError:
        return 1


def page_of(items, q):
    n = page_no(q)
    return items[(n - 1) * SIZE:n * SIZE]


def genre_slug(g):
    return g.lower().replace(' ', '_')


def html(title, body):
    doc = f'<!DOCTYPE html><html><head><meta charset="utf-8"><title>{escape(title)}</title></head><body>{body}</body></html>'
    return 200, 'text/html; charset=utf-8', doc.encode()


def js(obj):
    return 200, 'application/json; charset=utf-8', json.dumps(obj).encode()


def image(parts):
    # /cover/... : always the PNG; /img/SLUG/N/[SLUG-]P.png : only for pages the chapter has
    if not parts[-1].endswith(('.png', '.jpg')):
        return None
    if parts[0] == 'cover':
        return 200, 'image/png', PNG
    if parts[0] == 'img' and len(parts) == 4:
        t, n = BY[parts[1]], int(parts[2])
        p = int(parts[3].rsplit('.', 1)[0].rsplit('-', 1)[-1])
        if 1 <= n <= last(t) and 1 <= p <= t['chapters'][n - 1]:
            return 200, 'image/png', PNG
    return None


def record(act, id_, info):
    with LOCK, open(LOG, 'a') as f:
        f.write(json.dumps({'act': act, 'id': id_, 'info': info,
                            'https': getattr(threading.current_thread(), 'https', False)}) + '\n')


# ---- mangakakalot.com
def kakalot(path, q, body):
    parts = [p for p in path.split('/') if p]
    if not parts:
        slides = ''.join(f'<div class="item"><img src="{k_cover(t)}"><h3><a href="{k_title(t)}">{e(t)}</a></h3></div>'
                         for t in by_views()[:4])
        ups = ''.join(f'<div class="itemupdate"><a href="{k_title(t)}"><img src="{k_cover(t)}"></a><ul>'
                      f'<li><h3><a href="{k_title(t)}">{e(t)}</a></h3></li><li><span><a href="{k_chap(t, last(t))}">'
                      f'Chapter {last(t)}</a></span><i>{i + 2} hours ago</i></li></ul></div>' for i, t in enumerate(CAT))
        return html('Home', f'<div class="container"><div class="slide">{slides}</div></div>'
                            f'<div id="contentstory"><div class="doreamon">{ups}</div></div>')
    if parts[0] in ('img', 'cover'):
        return image(parts)
    if path == '/manga_list':
        cat, state, kind = q.get('category', 'all'), q.get('state', 'all'), q.get('type', 'latest')
        items = [t for t in CAT if (cat == 'all' or cat.lower() in map(genre_slug, t['genres']))
                 and (state == 'all' or t['status'] == state)]
        if kind == 'newest':
            items = items[::-1]
        elif kind == 'topview':
            items = sorted(items, key=lambda t: -t['views'])
        rows = ''.join(f'<div class="list-truyen-item-wrap"><a href="{k_title(t)}"><img src="{k_cover(t)}"></a>'
                       f'<h3><a href="{k_title(t)}">{e(t)}</a></h3><a class="list-story-item-wrap-chapter" '
                       f'href="{k_chap(t, last(t))}">Chapter {last(t)}</a><span class="aye_icon">{t["views"]:,}</span>'
                       f'</div>' for t in page_of(items, q))
        return html('Manga list', f'<div class="truyen-list">{rows}</div>')
    if parts[0] == 'search' and len(parts) == 2:
        items = page_of(matching(unquote(parts[1])), q)
        rows = ''.join(f'<div class="story_item"><a href="{k_title(t)}"><img src="{k_cover(t)}"></a>'
                       f'<div class="story_item_right"><h3 class="story_name"><a href="{k_title(t)}">{e(t)}</a></h3>'
                       f'<em class="story_chapter"><a href="{k_chap(t, last(t))}">Chapter {last(t)}</a></em>'
                       f'<span>Author(s) : {e(t, "author")}</span><span>Updated : {CAT.index(t) + 2} hours ago</span>'
                       f'<span>View : {t["views"]:,}</span></div></div>' for t in items)
        return html('Search', f'<div class="panel_story_list">{rows}</div>')
    if parts[0] == 'manga' and len(parts) == 2:
        t = BY[parts[1]]
        rows = ''.join(f'<div class="row"><span><a href="{k_chap(t, n)}">{e(t)} Chapter {n}</a></span></div>'
                       for n in range(last(t), 0, -1))
        return html(t['title'], f'<div class="manga-info-top"><div class="manga-info-pic"><img src="{k_cover(t)}"></div>'
                                f'<ul class="manga-info-text"><li><h1>{e(t)}</h1></li><li>Author(s) : {e(t, "author")}'
                                f'</li></ul></div><div id="readmangasum">{e(t, "summary")}</div>'
                                f'<div class="chapter-list">{rows}</div>')
    if parts[0] == 'chapter' and len(parts) == 3 and parts[2].startswith('chapter_'):
        t, n = BY[parts[1]], int(parts[2][8:])
        if not 1 <= n <= last(t):
            return None
        imgs = ''.join(f'<img src="{KK}/img/{t["slug"]}/{n}/{p}.png" onerror="this.style.display=\'none\'" '
                       f'onload="this.style.opacity=1" alt="{e(t)} Chapter {n} page {p}">'
                       for p in range(1, t['chapters'][n - 1] + 1))
        nav = (f'<a class="next" href="{k_chap(t, n - 1)}">Prev chapter</a>' if n > 1 else '') + \
              (f'<a class="back" href="{k_chap(t, n + 1)}">Next chapter</a>' if n < last(t) else '')
        opts = ''.join(f'<option value="{c}"{" selected" if c == n else ""}>Chapter {c}</option>'
                       for c in range(1, last(t) + 1))
        return html(f'{t["title"]} Chapter {n}',
                    f'<div class="info-top-chapter"><h2>{e(t)} Chapter {n}</h2></div>'
                    f'<select id="c_chapter">{opts}</select><div class="btn-navigation-chap">{nav}</div>'
                    f'<div id="vungdoc">{imgs}</div>')
    return None


# ---- www.mangapanda.com
def panda(path, q, body):
    parts = [p for p in path.split('/') if p]
    if not parts:
        pop = ''.join(f'<li><b><a href="/{t["slug"]}">{e(t)}</a></b></li>' for t in by_views()[:5])
        ups = ''.join(f'<tr><td><a class="chapter" href="/{t["slug"]}">{e(t)}</a></td><td><a class="chaptersrec" '
                      f'href="{MP}/{t["slug"]}/{last(t)}">{e(t)} {last(t)}</a></td><td>Today</td></tr>' for t in CAT)
        return html('Home', f'<div id="popularlist"><ol>{pop}</ol></div>'
                            f'<table class="updates"><tbody>{ups}</tbody></table>')
    if parts[0] in ('img', 'cover'):
        return image(parts)
    if parts == ['search']:
        rows = ''.join(f'<div class="mangaresultitem"><h3><a href="/{t["slug"]}">{e(t)}</a></h3></div>'
                       for t in matching(q.get('w', '')))
        return html('Search', f'<div id="mangaresults">{rows}</div>')
    t = BY[parts[0]]
    s = t['slug']
    if len(parts) == 1:
        rows = ''.join(f'<tr><td><a href="/{s}/{n}">{e(t)} {n}</a></td></tr>' for n in range(1, last(t) + 1))
        return html(t['title'], f'<div id="mangaproperties"><h1>{e(t)}</h1></div><div id="mangaimg">'
                                f'<img src="{MP}/cover/{s}/{s}-l0.jpg"></div><div id="readmangasum"><p>'
                                f'{e(t, "summary")}</p></div><div id="chapterlist"><table><tbody>{rows}'
                                f'</tbody></table></div>')
    n = int(parts[1])
    if len(parts) != 2 or not 1 <= n <= last(t):
        return None
    pages = t['chapters'][n - 1]
    opts = ''.join(f'<option>{p}</option>' for p in range(1, pages + 1))
    nav = (f'<tr><td>Next:</td><td><a href="/{s}/{n + 1}">{e(t)} {n + 1}</a></td></tr>' if n < last(t) else '') + \
          (f'<tr><td>Previous:</td><td><a href="/{s}/{n - 1}">{e(t)} {n - 1}</a></td></tr>' if n > 1 else '')
    return html(f'{t["title"]} {n}',
                f'<div id="mangainfo"><h1>{e(t)} {n}</h1></div><div id="imgholder"><a href="/{s}/{n}/2">'
                f'<img src="{MP}/img/{s}/{n}/{s}-1.png"></a></div><div id="selectpage"><select>{opts}</select></div>'
                f'<div id="mangainfo_bas"><table><tbody>{nav}</tbody></table></div>')


# ---- www.googleapis.com: YouTube search
def youtube(path, q, body):
    if path != '/youtube/v3/search':
        return None
    words = ' '.join(q.get('q', '').lower().split())
    if words.startswith('manga '):
        words = words[6:]
    return js({'kind': 'youtube#searchListResponse', 'items': [
        {'kind': 'youtube#searchResult', 'id': {'kind': 'youtube#video', 'videoId': f'{zlib.crc32(t["slug"].encode()):011d}'},
         'snippet': {'title': t['title'] + ' trailer'}} for t in CAT if t['title'].lower() in words]})


# ---- messages.example: in-app campaigns
def messages(path, q, body):
    if path.rstrip('/') != '/newinapp/api':
        return None
    act = q.get('act')
    if act == 'getmessage':
        record(act, None, q.get('app'))
        own = os.path.join(DIR, 'messages.json')
        with open(own if os.path.exists(own) else os.path.join(HERE, 'messages.json')) as f:
            return js({'data': json.load(f)['data']})
    if act in ('hienthi', 'click'):
        record(act, q.get('id'), None)
        return js({'result': 'ok'})
    if act == 'deviceinfo' and body is not None:
        record(act, None, parse_qs(body).get('info', [''])[0])
        return 200, 'text/plain; charset=utf-8', b'ok'
    return None


ROUTES = {'mangakakalot.com': kakalot, 'www.mangapanda.com': panda, 'www.googleapis.com': youtube,
          'messages.example': messages}


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.answer(None)

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace'))

    def answer(self, body):
        url = urlsplit(self.path)
        threading.current_thread().https = isinstance(self.connection, ssl.SSLSocket)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        route = ROUTES.get((self.headers.get('Host') or '').split(':')[0].lower())
        try:
            res = route and route(url.path, q, body)
        except (KeyError, ValueError, IndexError):
            res = None
        status, kind, data = res or (404, 'text/plain; charset=utf-8', b'not found')
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    do_HEAD = do_GET

    def log_message(self, fmt, *args):
        pass


def certs(d):
    os.makedirs(d, exist_ok=True)
    key, crt, store = (os.path.join(d, n) for n in ('site-key.pem', 'site-cert.pem', 'truststore.p12'))
    if not (os.path.exists(key) and os.path.exists(crt)):
        if os.path.exists(store):
            os.remove(store)
        san = ','.join([f'DNS:{n}' for n in NAMES] + ['IP:127.0.0.1'])
        subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '3650',
                        '-subj', '/CN=stand-in site', '-addext', f'subjectAltName={san}',
                        '-keyout', key, '-out', crt], check=True, capture_output=True)
    if not os.path.exists(store):
        subprocess.run(['keytool', '-importcert', '-noprompt', '-storetype', 'PKCS12', '-storepass', 'changeit',
                        '-alias', 'site', '-file', crt, '-keystore', store], check=True, capture_output=True)


def serve(d):
    global DIR, LOG
    DIR, LOG = d, os.path.join(d, 'requests.log')
    http.server.ThreadingHTTPServer.allow_reuse_address = True
    http.server.ThreadingHTTPServer.daemon_threads = True
    secure = http.server.ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(d, 'site-cert.pem'), os.path.join(d, 'site-key.pem'))
    # handshake in the request's own thread, so one stalled client does not block accept()
    secure.socket = ctx.wrap_socket(secure.socket, server_side=True, do_handshake_on_connect=False)
    plain = http.server.ThreadingHTTPServer(('127.0.0.1', 80), Handler)
    threading.Thread(target=secure.serve_forever, daemon=True).start()
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    print('ready: https://127.0.0.1:443 http://127.0.0.1:80', flush=True)
    sys.stdin.read()  # runs until the process that started it closes our stdin or ends


if __name__ == '__main__':
    if len(sys.argv) != 3 or sys.argv[1] not in ('certs', 'serve'):
        sys.exit('usage: server.py certs|serve DIR')
    (certs if sys.argv[1] == 'certs' else serve)(sys.argv[2])
