#!/usr/bin/env python3
"""Stand-in for the app's remote API (http://www.deal-guide.example/app/...) and its image and
download hosts. Standard library only; every answer is computed from data.json and the request.

The app reaches it through the JVM's proxy settings, so each request line carries the full URL.
Usage: python3 deal_server.py [port] [--app-version X]   (prints the port it listens on;
port 0 or none picks a free one). Each request is also printed, one line each.
"""
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
PUSH_SWITCHES = {}
LOCK = threading.Lock()

ARTICLE_KEYS = ("id", "title", "subtitle", "img_path480", "width480", "height480", "content", "img_path",
                "praise", "go_website", "go_url", "time")
GOODS_KEYS = ("id", "title", "price", "intro", "img_path480", "width480", "height480", "img_path", "go_url", "time")


def ok(data):
    return {"status": "0", "msg": "ok", "data": data}


def pick(item, keys):
    return {k: item[k] for k in keys}


def page_of(items, query):
    page = max(1, int(query.get("page", "1") or 1))
    size = max(1, int(query.get("pagesize", "12") or 12))
    return items[(page - 1) * size:page * size]


def newest_first(items):
    return sorted(items, key=lambda item: int(item["time"]), reverse=True)


def by_category(items, query):
    category = query.get("r", "")
    return [i for i in items if category in ("", "0") or i["r"] == category]


def matching(items, query):
    word = query.get("w", "")
    return [i for i in items if word and word in i["title"]]


def articles(query):
    return [a for a in DATA["articles"] if a["type"] == query.get("type", "0")]


def deals_of(brand_id):
    return [d for d in DATA["deals"] if brand_id in ("", None) or d["brand_id"] == brand_id]


def api(endpoint, query, app_version):
    if endpoint == "getAllMenus":
        return ok(DATA["menus"])
    if endpoint == "getGrouponBrand":
        brands = [{"id": b["id"], "name": b["name"], "count": str(len(deals_of(b["id"])))} for b in DATA["brands"]]
        return ok([{"id": "", "name": "全部", "count": str(len(DATA["deals"]))}] + brands)
    if endpoint == "getOthersGroupon":
        return ok(DATA["deals"])
    if endpoint == "getGroupon":
        return ok(page_of(deals_of(query.get("brand_id", "")), query))
    if endpoint == "getAppVersion":
        app = dict(DATA["app"])
        if app_version:
            app["version"] = app_version
        return ok(app)
    if endpoint == "saveUserInfo":
        with LOCK:
            PUSH_SWITCHES[query.get("clientCode", "")] = query.get("pushSwitch", "0")
            switch = PUSH_SWITCHES[query.get("clientCode", "")]
        return ok(switch)
    if endpoint == "getYouhuiNews":
        items = newest_first(by_category(articles(query), query))
        return ok([pick(a, ARTICLE_KEYS) for a in page_of(items, query)])
    if endpoint == "searchYouhui":
        items = newest_first(matching(articles(query), query))
        return ok([pick(a, ARTICLE_KEYS) for a in page_of(items, query)])
    if endpoint == "getFindData":
        items = newest_first(by_category(DATA["goods"], query))
        return ok([pick(g, GOODS_KEYS) for g in page_of(items, query)])
    if endpoint == "searchFind":
        items = newest_first(matching(DATA["goods"], query))
        return ok([pick(g, GOODS_KEYS) for g in page_of(items, query)])
    if endpoint == "getDetailById":
        if query.get("type") == "find":
            found = [pick(g, GOODS_KEYS) for g in DATA["goods"] if g["id"] == query.get("id")]
        else:
            found = [pick(a, ARTICLE_KEYS) for a in DATA["articles"] if a["id"] == query.get("id")]
        return ok(found[0]) if found else {"status": "1", "msg": "no such item"}
    if endpoint == "getPadDingtong":
        return ok(DATA["banners"])
    if endpoint == "getCollections":
        found = [c for c in DATA["collections"] if c["name"] == query.get("name")]
        if not found:
            return ok({"data": []})
        return ok({"logo": found[0]["logo"], "data": page_of(found[0]["products"], query)})
    return None


def png(seed, width=120, height=90):
    """A small PNG in one solid colour, chosen from the URL."""
    colour = zlib.crc32(seed.encode()) & 0xFFFFFF
    row = b"\x00" + bytes(((colour >> 16) & 0xFF, (colour >> 8) & 0xFF, colour & 0xFF)) * width

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    app_version = None

    def do_GET(self):
        print("GET " + self.path, flush=True)
        url = urlsplit(self.path)
        host = url.netloc or self.headers.get("Host", "")
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if host == "www.deal-guide.example" and url.path.startswith("/app/"):
            answer = api(url.path[len("/app/"):], query, self.app_version)
            if answer is None:
                return self.send_error(404)
            return self.reply("application/json; charset=utf-8", json.dumps(answer, ensure_ascii=False).encode("utf-8"))
        if url.path.endswith((".png", ".jpg", ".jpeg", ".gif")):
            return self.reply("image/png", png(host + url.path))
        if url.path.endswith(".apk"):
            return self.reply("application/vnd.android.package-archive", b"PK\x03\x04" + url.path.encode() * 64)
        self.send_error(404)

    def reply(self, kind, body):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


def main(argv):
    port = 0
    if "--app-version" in argv:
        at = argv.index("--app-version")
        Handler.app_version = argv[at + 1]
        argv = argv[:at] + argv[at + 2:]
    if argv:
        port = int(argv[0])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv[1:])
