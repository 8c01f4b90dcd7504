#!/usr/bin/env python3
# Stand-in for the app's backend: answers the NetConfig roots (/apiv01, /apiv02, /api, /temp) in the
# NetBean envelope {flag, code, data, error, errmsg}, with all state kept in memory while it runs.
"""Usage: python3 server.py [--port N] [--files DIR] [--extra DIR]   (binds 127.0.0.1; --port 0 picks a free port)

Auth: login/clogin and login/logins return UserInfoBean.token; every other call carries it in the
header "token" (NetWork.upHearder) or a "token" param. No or unknown token: HTTP 403 (onUnLogin).
"""
import argparse
import base64
import glob
import importlib
import email.parser
import email.policy
import json
import mimetypes
import os
import random
import re
import sys
import tempfile
import threading
import time
import traceback
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

# The feature modules beside this file import it as "server": let them share this run's state.
sys.modules.setdefault("server", sys.modules[__name__])

ROOTS = ("apiv01", "apiv02", "api", "temp")
CODE_TTL = 30 * 60

# Reference data: the countries offered at sign-up (RegViewModel, CountryBean id/countrie_name).
COUNTRIES = [(1, "Malaysia"), (2, "China"), (3, "United States"), (4, "United Kingdom"),
             (5, "Pakistan"), (6, "Bangladesh"), (7, "Turkey"), (8, "Vietnam"), (9, "Myanmar"),
             (10, "Indonesia"), (11, "Singapore"), (12, "Thailand"), (13, "India"), (14, "Philippines")]


class State:
    def __init__(self):
        self.users = {}         # id -> user dict
        self.tokens = {}        # token -> user id
        self.codes = {}         # email/tel -> (code, time sent)
        self.verified = {}      # email -> code accepted by emial_successful
        self.last_code = None   # (address, code), for login/xianshicode
        self.friends = {}       # id -> set of friend ids
        self.notes = {}         # (my id, other id) -> my remark for the other
        self.requests = []      # friend requests: id, from, to, status "0"/"1", time
        self.black = {}         # id -> set of ids that user blacklisted
        self.groups = {}        # group id (int) -> group dict
        self.collections = []   # messages collected from chats
        self.vods = {}          # VOD video id -> upload record
        self.videos = []        # short videos, newest last (filled by the circle paths)
        self.moments = []       # moments, newest last (filled by the life paths)
        self.next_user = 10001
        self.next_group = 1
        self.next_req = 1
        self.next_coll = 1
        self.im_out = {}        # user id -> IM messages queued for them (im/pull)


S = State()
LOCK = threading.Lock()
FILES_DIR = None
PORT = 0
ROUTES = {}


class Err(Exception):
    def __init__(self, code, error, errmsg):
        super().__init__(errmsg)
        self.code, self.error, self.errmsg = code, error, errmsg


class Reply:
    """Success whose envelope code carries meaning (NetCallBack.getCode)."""

    def __init__(self, data, code):
        self.data, self.code = data, code


def route(*paths, auth=True):
    def wrap(fn):
        for p in paths:
            ROUTES[p] = (fn, auth)
        return fn
    return wrap


# ---- helpers -------------------------------------------------------------------------------

def need(p, *names):
    for n in names:
        if not p.get(n, "").strip():
            raise Err(1, "ERROR_PARAM", "Missing parameter: " + n)
    return [p[n].strip() for n in names]


def id_list(s):
    return [x.strip() for x in (s or "").split(",") if x.strip()]


def user(uid):
    u = S.users.get(str(uid).strip())
    if u is None:
        raise Err(2, "ERROR_USER_NOT_FOUND", "No such user")
    return u


def other(p, me):
    u = user(need(p, "to_userid")[0])
    if u["id"] == me["id"]:
        raise Err(2, "ERROR_SELF", "This is your own account")
    return u


def is_friend(a, b):
    return b in S.friends.get(a, ())


def blocked(by, whom):
    return whom in S.black.get(by, ())


def new_code(addr):
    code = "%06d" % random.randint(0, 999999)
    S.codes[addr] = (code, time.time())
    S.last_code = (addr, code)
    # one write, so that the request log (stderr, the same pipe in tests) cannot land inside the line
    sys.stdout.write("code for %s: %s\n" % (addr, code))
    sys.stdout.flush()


def user_info(u, token=None):
    d = {"id": u["id"], "nickname": u["nickname"], "pic": u["pic"]}
    if token:
        d["token"] = token
    return d


def contact(u, me, black=True):
    """ContactBean of user u as seen by me; id, uid and userid all carry the user id. blackstatus 1:
    I blocked u (the profile's switch; ContactsAdapter leaves such a row unbound). A blacklist's
    entries (black=False) carry 0: the list itself says who blocked whom, and that adapter shows them."""
    return {"id": u["id"], "uid": u["id"], "userid": u["id"], "nickname": u["nickname"],
            "pic": u["pic"], "note": S.notes.get((me["id"], u["id"])),
            "blackstatus": 1 if black and blocked(me["id"], u["id"]) else 0,
            "status": 1 if is_friend(me["id"], u["id"]) else 0}


def find_user(key):
    key = key.strip()
    for u in S.users.values():
        if key.lower() == u["email"].lower() or key in (u["tel"], u["tcode"], u["id"]):
            return u
    return None


def login(u, p):
    u["deviceid"] = p.get("deviceid", "")
    token = uuid.uuid4().hex
    S.tokens[token] = u["id"]
    return user_info(u, token)


def im_send(to, name, content, sender, kind="SYSTEM", target=None):
    """Sends user `to` an IM message, as the backend does through the IM server: object name,
    content (encoded as JSON, the form of the app's message classes), sender id, conversation type
    and target (a group message's group id; else `to`).
    The IM stand-in of the device where `to` is connected fetches it from im/pull."""
    S.im_out.setdefault(to, []).append({"from": sender, "type": kind, "name": name, "time": time.time(),
                                        "content": json.dumps(content, ensure_ascii=False), "target": target or to})


# ---- A: login and registration -------------------------------------------------------------

@route("login/clogin", auth=False)
def clogin(p, me):
    key, pw = need(p, "user", "password")
    u = next((x for x in S.users.values() if key.lower() == x["email"] or key == x["tel"]), None)
    if u is None or u["password"] != pw.upper():
        raise Err(2, "ERROR_LOGIN", "Wrong account or password")
    return login(u, p)


@route("login/logins", auth=False)
def logins(p, me):
    tel, = need(p, "tel")
    u = next((x for x in S.users.values() if x["tel"] == tel), None)
    if u is None:
        raise Err(2, "ERROR_LOGIN", "No account uses this phone number")
    return login(u, p)


@route("login/send_emial", auth=False)
def send_email(p, me):
    addr = p.get("email", "").strip().lower()
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", addr):
        raise Err(2, "ERROR_EMAIL", "Invalid email address")
    if any(u["email"].lower() == addr for u in S.users.values()):
        raise Err(2, "ERROR_EMAIL_USED", "This email is already registered")
    new_code(addr)
    return addr


@route("login/emial_successful", auth=False)
def email_ok(p, me):
    code, addr = need(p, "code", "email")
    addr = addr.lower()
    sent = S.codes.get(addr)
    if sent is None or sent[0] != code or time.time() - sent[1] > CODE_TTL:
        raise Err(2, "ERROR_CODE", "Wrong verification code")
    del S.codes[addr]
    S.verified[addr] = code
    return addr


@route("login/send_tel", auth=False)
def send_tel(p, me):
    tel = p.get("tel", "").strip()
    if not re.fullmatch(r"\+?\d{6,20}", tel):
        raise Err(2, "ERROR_TEL", "Invalid phone number")
    if any(u["tel"] == tel for u in S.users.values()):
        raise Err(2, "ERROR_TEL_USED", "This phone number is already registered")
    new_code(tel)
    return tel


@route("login/xianshicode", auth=False)
def show_code(p, me):
    return None if S.last_code is None else {"to": S.last_code[0], "code": S.last_code[1]}


@route("login/countrie_list", auth=False)
def countries(p, me):
    return [{"id": i, "countrie_name": n} for i, n in COUNTRIES]


@route("login/sign", auth=False)
def sign(p, me):
    addr, pw, tel, nick, cid = need(p, "email", "password", "tel", "nickname", "countrie_id")
    addr = addr.lower()
    if any(u["email"].lower() == addr or u["tel"] == tel for u in S.users.values()):
        raise Err(2, "ERROR_USER_EXISTS", "This account already exists")
    if S.verified.get(addr) is None or S.verified[addr] != p.get("code", "").strip():
        raise Err(3, "ERROR_CODE", "The email address was not verified")
    if not any(str(i) == cid for i, _ in COUNTRIES):
        raise Err(3, "ERROR_COUNTRY", "Unknown country")
    del S.verified[addr]
    uid = str(S.next_user)
    S.next_user += 1
    tcode = str(random.randint(10000000, 99999999))
    while any(u["tcode"] == tcode for u in S.users.values()):
        tcode = str(random.randint(10000000, 99999999))
    S.users[uid] = {"id": uid, "email": addr, "tel": tel, "password": pw.upper(), "nickname": nick,
                    "name": p.get("name", ""), "cardid": p.get("cardid", ""), "countrie_id": int(cid),
                    "pic": "", "tcode": tcode, "language": "", "deviceid": "", "voice": True}
    return uid


@route("severuser/upuserinfo", auth=False)
def upuserinfo(p, me):
    if p.get("type") == "paycode" and me is not None:  # the pay password (MD5) that the paying paths check
        if not re.fullmatch(r"[0-9a-fA-F]{32}", p.get("xpassword", "")):
            raise Err(2, "ERROR_PAYCODE", "")  # SetPayPasswordViewModel shows its own message
        me["paycode"] = p["xpassword"].upper()
        return {"pic": me["pic"]}
    lang, = need(p, "language")
    if me is None:  # chosen on the login screen: no account to store it on yet
        return None
    me["language"] = lang
    return {"pic": me["pic"]}


# ---- B: main screen, me --------------------------------------------------------------------

@route("severuser/select_userV1")
def select_user(p, me):
    return user_info(me)


@route("user/tCode/info")
def tcode_info(p, me):
    return {"tCode": me["tcode"]}


# The discover dot: the app compares these ids with the first item it last saw in the type-2 lists
# (SP "video_find" = circles/video_listV2's "id", SP "moment_find" = life/friends_listV1's "uid"),
# so those lists must give the same value, newest first (circle/video_find: videos.py;
# life/friends_find: moments.py).


# ---- D: friends, requests, blacklists ------------------------------------------------------

@route("severfriend/friend_list", "severfriend/friend_listV1")
def friend_list(p, me):
    return [contact(S.users[f], me) for f in sorted(S.friends.get(me["id"], ()))]


@route("severfriend/friend_detail")
def friend_detail(p, me):
    u = user(need(p, "id")[0])
    # state: the role a group member list would give, "1" a plain member (chat settings list it so)
    return Reply(dict(contact(u, me), state="1"), 1 if is_friend(me["id"], u["id"]) else 0)


@route("severfriend/friend_search")
def friend_search(p, me):
    u = find_user(p.get("keyword", ""))
    if u is None:  # no errmsg: the app toasts its own text for code 2, which an errmsg toast would replace
        raise Err(2, "ERROR_USER_NOT_FOUND", "")
    return user_info(u)


@route("severfriend/search")
def search(p, me):
    k = need(p, "keyword")[0].lower()
    users = [contact(S.users[f], me) for f in sorted(S.friends.get(me["id"], ()))]
    users = [c for c in users if k in c["nickname"].lower() or k in (c["note"] or "").lower()]
    groups = [group_info(g, me) for g in my_groups(me) if k in g["name"].lower()]
    return {"user": users, "group": groups}


@route("severfriend/friend_add")
def friend_add(p, me):
    u = other(p, me)
    if is_friend(me["id"], u["id"]):
        raise Err(3, "ERROR_ALREADY_FRIEND", "You are already friends")
    if blocked(u["id"], me["id"]):
        raise Err(4, "ERROR_BLACK", "This user does not accept your request")
    req = next((r for r in S.requests if r["from"] == me["id"] and r["to"] == u["id"]
                and r["status"] == "0"), None)
    if req is None:
        req = {"id": str(S.next_req), "from": me["id"], "to": u["id"], "status": "0"}
        S.next_req += 1
        S.requests.append(req)
        im_send(u["id"], "friend_add", {"content": p.get("note", "")}, me["id"])
    req["time"] = time.time()
    return contact(u, me)


def request_list(me):
    mine = [r for r in S.requests if r["to"] == me["id"]]
    mine.sort(key=lambda r: r["time"], reverse=True)
    return [{"id": r["id"], "userid": r["from"], "nickname": S.users[r["from"]]["nickname"],
             "pic": S.users[r["from"]]["pic"], "status": r["status"]} for r in mine]


@route("severfriend/friend_log_list")
def friend_log_list(p, me):
    return request_list(me)


@route("severfriend/friend_successful")
def friend_successful(p, me):
    rid = need(p, "id")[0]
    req = next((r for r in S.requests if r["id"] == rid and r["to"] == me["id"]), None)
    if req is None:
        raise Err(2, "ERROR_REQUEST_NOT_FOUND", "")  # the app's own text (add_fail)
    req["status"] = "1"
    S.friends.setdefault(me["id"], set()).add(req["from"])
    S.friends.setdefault(req["from"], set()).add(me["id"])
    return request_list(me)


@route("severfriend/friend_remove")
def friend_remove(p, me):
    u = other(p, me)
    if not is_friend(me["id"], u["id"]):
        raise Err(2, "ERROR_FRIEND_NOT", "")  # the app's own text (del_firend_err_01)
    S.friends[me["id"]].discard(u["id"])
    S.friends[u["id"]].discard(me["id"])
    S.notes.pop((me["id"], u["id"]), None)
    return contact(u, me)


@route("severfriend/note_edite")
def note_edit(p, me):
    u = other(p, me)
    if not is_friend(me["id"], u["id"]):
        raise Err(2, "ERROR_FRIEND_NOT", "You are not friends")
    name = p.get("name", "").strip()
    if name:
        S.notes[(me["id"], u["id"])] = name
    else:
        S.notes.pop((me["id"], u["id"]), None)
    return user_info(u)


@route("severuser/black_add")
def black_add(p, me):
    u = other(p, me)
    S.black.setdefault(me["id"], set()).add(u["id"])
    return contact(u, me)


@route("severuser/black_del")
def black_del(p, me):
    u = other(p, me)
    S.black.get(me["id"], set()).discard(u["id"])
    return contact(u, me)


@route("severuser/black_list")
def black_list(p, me):
    return [contact(S.users[b], me, False) for b in sorted(S.black.get(me["id"], ()))]


def blocked_me(me):
    return sorted(uid for uid, s in S.black.items() if me["id"] in s)


@route("black/blacklist")
def be_black_list(p, me):
    return [contact(S.users[b], me, False) for b in blocked_me(me)]


@route("black/black_status")
def be_black_status(p, me):
    return {"status": "1" if blocked_me(me) else "0"}


# ---- C: chat -------------------------------------------------------------------------------

@route("friend/contact")
def may_send(p, me):
    u = user(need(p, "toUid")[0])
    if not is_friend(me["id"], u["id"]):
        raise Err(2, "ERROR_FRIEND_NOT", "You are not friends")
    if blocked(u["id"], me["id"]):
        raise Err(3, "ERROR_BLACK", "This user has blocked you")
    return u["id"]


@route("send/voice_permissions")
def voice_permissions(p, me):
    return me["voice"]


@route("severuser/collection_add")
def collection_add(p, me):
    content, kind = need(p, "content", "type")
    c = {"id": str(S.next_coll), "uid": me["id"], "to_userid": p.get("to_userid", ""),
         "content": content, "type": kind, "addtime": time.strftime("%Y-%m-%d %H:%M:%S")}
    S.next_coll += 1
    S.collections.append(c)
    return {"id": c["id"]}


# ---- groups -----------------------------------------

def group_info(g, me):
    role = g["members"].get(me["id"], {}).get("state")
    return {"id": g["id"], "group_name": g["name"], "group_sign": g["sign"], "qunzhuid": g["owner"],
            "addstatus": g["addstatus"], "count": len(g["members"]), "state": g["state"],
            "say": 0 if role is None or (g["state"] == 2 and role == "1") else 1}


def my_groups(me):
    return [g for g in S.groups.values() if me["id"] in g["members"] and g["state"] != -1]


def find_group(gid):
    try:
        return S.groups[int(str(gid).strip())]
    except (KeyError, ValueError):
        raise Err(2, "ERROR_GROUP_NOT_FOUND", "No such group")


def group(gid, me, owner=False):
    """The group gid, checked to be alive, to have me as member (and owner if asked)."""
    g = find_group(gid)
    if g["state"] == -1:
        raise Err(2, "ERROR_GROUP_DISSOLVED", "The group has been dissolved")
    if me["id"] not in g["members"]:
        raise Err(4, "ERROR_NOT_IN_GROUP", "You are not a member of this group")  # 3301 would log the app out
    if owner and g["owner"] != me["id"]:
        raise Err(2, "ERROR_NOT_OWNER", "Only the group owner can do this")
    return g


def members(g, me, ids=None):
    order = sorted(g["members"], key=lambda m: ("321".index(g["members"][m]["state"]), m))
    out = []
    for m in order:
        if ids is None or m in ids:
            c = contact(S.users[m], me)
            c.update(state=g["members"][m]["state"], group_note=g["members"][m]["note"])
            out.append(c)
    return out


@route("usergroup/create_group")
def create_group(p, me):
    name, = need(p, "groupname")
    gid = S.next_group
    S.next_group += 1
    S.groups[gid] = {"id": gid, "name": name, "sign": "", "owner": me["id"], "addstatus": "0",
                     "state": 1, "members": {me["id"]: {"state": "3", "note": None}}}
    return {"group_id": gid}


@route("usergroup/invitation_group")
def invite(p, me):
    g = group(p.get("groupid"), me)
    if g["addstatus"] == "1" and g["members"][me["id"]]["state"] == "1":
        raise Err(3, "ERROR_NEED_APPROVAL", "")  # the app's own text (add_group_err02)
    ids = [user(i)["id"] for i in id_list(p.get("userid"))]
    if not ids:
        raise Err(2, "ERROR_PARAM", "")  # nobody picked: the app's own text (add_group_err)
    for i in ids:
        g["members"].setdefault(i, {"state": "1", "note": None})
    return str(g["id"])


@route("usergroup/del_group")
def remove_members(p, me):
    g = group(p.get("groupid"), me, owner=True)
    for i in id_list(p.get("userid")):
        if i != g["owner"]:
            g["members"].pop(i, None)
    return str(g["id"])


@route("usergroup/my_group")
def my_group(p, me):
    return [group_info(g, me) for g in my_groups(me)]


@route("usergroup/group_detail")
def group_detail(p, me):
    g = find_group(p.get("groupid"))
    # dissolved: code 2 (SealAppContext drops the chat); not a member: 3301 (menu hidden)
    code = 2 if g["state"] == -1 else 0 if me["id"] in g["members"] else 3301
    return Reply(group_info(g, me), code)


@route("usergroup/group_user_list")
def group_user_list(p, me):
    return members(group(p.get("groupid"), me), me)


@route("usergroup/dissolution_group")
def dissolve(p, me):
    g = group(p.get("groupid"), me, owner=True)
    g["state"] = -1
    return str(g["id"])


@route("usergroup/quit_group")
def quit_group(p, me):
    g = group(p.get("groupid"), me)
    if g["owner"] == me["id"]:
        raise Err(2, "ERROR_OWNER_QUIT", "The owner must dissolve the group or hand it over")
    del g["members"][me["id"]]
    return str(g["id"])


@route("usergroup/group_add_status")
def group_add_status(p, me):
    g = group(p.get("groupid"), me, owner=True)
    g["addstatus"] = "1" if p.get("status", "").strip() == "1" else "0"
    return group_info(g, me)


@route("setup/setups")
def group_mute(p, me):
    g = group(p.get("qun_id"), me, owner=True)
    g["state"] = 2 if p.get("status", "").strip() == "2" else 1
    return group_info(g, me)


@route("usergroup/group_make_overV1")
def hand_over(p, me):
    g = group(p.get("uid"), me, owner=True)
    new = need(p, "user_id")[0]
    if new not in g["members"]:
        raise Err(4, "ERROR_NOT_IN_GROUP", "The new owner is not a member of this group")
    g["members"][me["id"]]["state"] = "1"
    g["members"][new]["state"] = "3"
    g["owner"] = new
    return group_info(g, me)


def set_admins(p, me, old, new):
    g = group(p.get("qun_id"), me, owner=True)
    for i in id_list(p.get("user_id")):
        m = g["members"].get(i)
        if m is not None and m["state"] == old:
            m["state"] = new
    return group_info(g, me)


@route("setup/sets")
def set_admin(p, me):
    return set_admins(p, me, "1", "2")


@route("setup/remove_sop")
def remove_admin(p, me):
    return set_admins(p, me, "2", "1")


@route("setup/find_sop")
def find_admins(p, me):
    g = group(p.get("qun_id"), me)
    return members(g, me, [m for m, v in g["members"].items() if v["state"] == "2"])


# ---- the IM server's side: what the backend sent to the caller -----------------------------

@route("im/pull")
def im_pull(p, me):
    """Hands over (once) what was sent to the caller; "age": ms since it was sent."""
    out = S.im_out.pop(me["id"], [])
    return [dict(m, age=int((time.time() - m.pop("time")) * 1000)) for m in out]


# ---- uploads -------------------------------------------------------------------------------

@route("life/upload", "report/upload", "advert/upload")
def upload(p, me):
    files = p.get("file[]", [])
    if not files:
        raise Err(1, "ERROR_PARAM", "No file under file[]")
    urls = []
    for name, data in files:
        stored = uuid.uuid4().hex + os.path.splitext(name or "")[1].lower()
        with open(os.path.join(FILES_DIR, stored), "wb") as f:
            f.write(data)
        urls.append("%s/files/%s" % (base_url(), stored))
    return {"imgs": urls}


# ---- HTTP ----------------------------------------------------------------------------------

def base_url():
    return "http://127.0.0.1:%d" % PORT


def parse_body(ctype, body):
    """Form fields and files (name, bytes) of a urlencoded or multipart body."""
    fields, files = {}, []
    if ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            if part.get_filename() is not None:
                files.append((part.get_filename(), data))
            elif name:
                fields[name] = data.decode("utf-8", "replace")
    elif body:
        fields.update(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
    return fields, files


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def send(self, status, body, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def envelope(self, status, flag, code, data=None, error="", errmsg=""):
        body = {"flag": flag, "code": code, "data": data, "error": error, "errmsg": errmsg}
        self.send(status, json.dumps(body, ensure_ascii=False).encode())

    def handle_any(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urlsplit(self.path)
        segs = [s.strip() for s in unquote(url.path).split("/")]
        segs = [s for s in segs if s]
        if len(segs) == 2 and segs[0] == "files":
            return self.serve_file(segs[1])
        root = next((i for i, s in enumerate(segs) if s in ROOTS), None)
        entry = ROUTES.get("/".join(segs[root + 1:] if root is not None else segs))
        if entry is None:
            return self.envelope(404, False, 404, None, "ERROR_NOT_FOUND", "No such path: " + url.path)
        fn, auth = entry
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        fields, files = parse_body(self.headers.get("Content-Type", ""), body)
        params.update(fields)
        if files:
            params["file[]"] = files
        token = self.headers.get("token") or params.get("token")
        try:
            with LOCK:
                me = S.users.get(S.tokens.get(token or ""))
                if auth and me is None:
                    return self.envelope(403, False, 403, None, "ERROR_NOT_LOGIN", "Please log in")
                out = fn(params, me)
        except Err as e:
            return self.envelope(200, False, e.code, None, e.error, e.errmsg)
        except Exception:
            traceback.print_exc()
            return self.send(500, traceback.format_exc().strip().splitlines()[-1].encode(), "text/plain")
        if isinstance(out, Reply):
            return self.envelope(200, True, out.code, out.data)
        self.envelope(200, True, 0, out)

    def serve_file(self, name):
        path = os.path.join(FILES_DIR, os.path.basename(name))
        if not os.path.isfile(path):
            return self.send(404, b"not found", "text/plain")
        with open(path, "rb") as f:
            data = f.read()
        self.send(200, data, mimetypes.guess_type(path)[0] or "application/octet-stream")

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))


def main():
    global FILES_DIR, PORT
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--files", default=None, help="folder for uploads (default: a new temp folder)")
    ap.add_argument("--extra", action="append", default=[], help="a folder of more modules (the tests' own)")
    a = ap.parse_args()
    for folder in [os.path.dirname(os.path.abspath(__file__))] + a.extra:
        sys.path.insert(0, os.path.abspath(folder))
        for path in sorted(glob.glob(os.path.join(folder, "*.py"))):
            if os.path.basename(path) != "server.py":
                importlib.import_module(os.path.basename(path)[:-3])
    FILES_DIR = a.files or tempfile.mkdtemp(prefix="im-server-files-")
    os.makedirs(FILES_DIR, exist_ok=True)
    httpd = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    PORT = httpd.server_address[1]
    print("listening on %d" % PORT, flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
