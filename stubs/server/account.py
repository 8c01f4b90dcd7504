# Part of the backend stand-in (stubs/server): my profile, reports, collections and ads. Answers
# severuser/user_pic, user_nickname, user_password, user/tCode/reTCode, the complaints
# severuser/user_complaints(_img) and report/jubao, severuser/collection_list/detail/del
# and advert/adtype, adds, ad_type_list, ad. An ad is created unpaid; this stand-in approves no
# payment, so an unpaid ad never takes its place in the grid.
import base64
import binascii
import json
import os
import time
import uuid
from urllib.parse import quote

import server
from server import route, S, Err, need, user, contact, user_info, find_group, id_list, base_url

S.complaints = []       # complaints about a friend or a group
S.reports = []          # reports of a moment or a video
S.complaint_imgs = {}   # uploaded complaint image address -> uploader id
S.ads = []              # published ads, paid or not
S.next_ad = 1

# Reference data: the industries an ad is filed under, (typeid, English, Chinese), and the places of
# the ad grid, (pid, price a month).
INDUSTRIES = [("1", "Catering", "餐饮"), ("2", "Retail", "零售"), ("3", "Education", "教育"),
              ("4", "Travel", "旅游"), ("5", "Real estate", "房产"), ("6", "Services", "服务")]
PLACES = [("1", 300), ("2", 200), ("3", 200), ("4", 100), ("5", 100), ("6", 100), ("7", 50), ("8", 50)]
MONTH = 30 * 24 * 3600
IMAGE_TYPES = ((b"\xff\xd8", ".jpg"), (b"\x89PNG", ".png"), (b"GIF8", ".gif"), (b"RIFF", ".webp"))


def save_image(data_uri):
    """Stores the image of a "data:image/...;base64," string among the uploads; its address."""
    raw = data_uri.split(",", 1)[1] if data_uri.startswith("data:") else data_uri
    try:
        data = base64.b64decode(raw, validate=False)
    except (binascii.Error, ValueError):
        data = b""
    ext = next((e for magic, e in IMAGE_TYPES if data.startswith(magic)), None)
    if ext is None:
        raise Err(2, "ERROR_IMAGE", "This is not a picture")
    name = uuid.uuid4().hex + ext
    with open(os.path.join(server.FILES_DIR, name), "wb") as f:
        f.write(data)
    return "%s/files/%s" % (base_url(), name)


def text_of(b64):
    try:
        return base64.b64decode(b64).decode("utf-8")
    except (binascii.Error, ValueError):
        raise Err(2, "ERROR_PARAM", "Bad picture address")


# ---- my profile and password -------------------------------------------------------

@route("severuser/user_pic")
def user_pic(p, me):
    me["pic"] = save_image(need(p, "img")[0])
    return contact(me, me)


@route("severuser/user_nickname")
def user_nickname(p, me):
    name, = need(p, "nickname")
    if len(name) > 20:
        raise Err(2, "ERROR_NICKNAME", "The nickname can have at most 20 characters")
    me["nickname"] = name
    return user_info(me)


@route("user/tCode/reTCode")
def re_tcode(p, me):
    code, = need(p, "tCode")
    if me.get("tcode_changed"):
        raise Err(2, "ERROR_TCODE_CHANGED", "Your TChat ID can be changed only once")
    if not (code.isascii() and code.replace("_", "").isalnum() and 6 <= len(code) <= 20):
        raise Err(2, "ERROR_TCODE", "A TChat ID has 6 to 20 letters, digits or _")
    if any(u["tcode"].lower() == code.lower() for u in S.users.values()):
        raise Err(2, "ERROR_TCODE_USED", "This TChat ID is already taken")
    me["tcode"], me["tcode_changed"] = code, True
    return {"tCode": code}


@route("severuser/user_password")
def user_password(p, me):
    old, new = need(p, "ypassword", "xpassword")
    if old.upper() != me["password"]:
        raise Err(2, "ERROR_PASSWORD", "The old password is wrong")
    me["password"] = new.upper()
    return user_info(me)


# ---- complaints and reports ------------------------------------------------------------

@route("severuser/user_complaints_img")
def complaint_img(p, me):
    url = save_image(need(p, "img")[0])
    S.complaint_imgs[url] = me["id"]
    return {"pic": url}


@route("severuser/user_complaints")
def complaint(p, me):
    content, kind, target = need(p, "content", "type", "to_userid")
    imgs = id_list(p.get("img"))
    if not imgs:
        raise Err(2, "ERROR_IMAGE", "Add at least one picture")
    if any(S.complaint_imgs.get(i) != me["id"] for i in imgs):
        raise Err(2, "ERROR_IMAGE", "Unknown picture")
    if kind == "friend":
        user(target)
    elif kind == "group":
        find_group(target)
    else:
        raise Err(2, "ERROR_PARAM", "Unknown complaint type")
    c = {"id": str(len(S.complaints) + 1), "from": me["id"], "type": kind, "target": target,
         "content": content, "imgs": imgs, "time": time.time()}
    S.complaints.append(c)
    return {"pic": imgs[0]}


@route("report/jubao")
def report(p, me):
    content, kind = need(p, "content", "type")
    if kind not in ("1", "2"):  # 1 a short video, 2 a moment
        raise Err(2, "ERROR_PARAM", "Unknown report type")
    target = need(p, "video_id" if kind == "1" else "friends_id")[0]
    imgs = [text_of(i) for i in id_list(p.get("imgs"))]
    if not imgs:
        raise Err(2, "ERROR_IMAGE", "Add at least one picture")
    r = {"id": str(len(S.reports) + 1), "from": me["id"], "type": kind, "target": target,
         "content": content, "imgs": imgs, "time": time.time()}
    S.reports.append(r)
    return {"pic": imgs[0]}


# ---- collections (collected in chats by severuser/collection_add) ------------------

def collection_bean(c):
    sender = S.users.get(c["to_userid"]) or S.users[c["uid"]]
    return {"id": c["id"], "type": c["type"], "content": c["content"], "nickname": sender["nickname"],
            "addtime": c["addtime"]}


def my_collections(me):
    return [collection_bean(c) for c in reversed(S.collections) if c["uid"] == me["id"]]


def my_collection(p, me):
    cid = need(p, "id")[0]
    c = next((c for c in S.collections if c["id"] == cid and c["uid"] == me["id"]), None)
    if c is None:
        raise Err(2, "ERROR_COLLECTION_NOT_FOUND", "This collection is no longer there")
    return c


@route("severuser/collection_list")
def collection_list(p, me):
    return my_collections(me)


@route("severuser/collection_detail")
def collection_detail(p, me):
    return collection_bean(my_collection(p, me))


@route("severuser/collection_del")
def collection_del(p, me):
    S.collections.remove(my_collection(p, me))
    return my_collections(me)


# ---- ads ----------------------------------------------------------------------------

def industry(typeid, lang="en"):
    t = next((t for t in INDUSTRIES if t[0] == str(typeid).strip()), None)
    if t is None:
        raise Err(2, "ERROR_AD_TYPE", "Unknown industry")
    return t[2] if lang.startswith("zh") else t[1]


def live(ad):
    return ad["paid"] is not None and ad["paid"] + ad["value"] * MONTH > time.time()


def ad_bean(ad, me):
    return {"pid": ad["pid"], "title": industry(ad["typeid"], me.get("language") or "en"),
            "company_name": ad["company_name"], "intro": ad["intro"], "address": ad["address"],
            "tel": ad["tel"], "amount": ad["amount"], "price": ad["price"], "status": True, "imgs": ad["imgs"]}


def page(items, p):
    try:
        n, size = max(1, int(p.get("page") or 1)), max(1, int(p.get("size") or 10))
    except ValueError:
        raise Err(2, "ERROR_PARAM", "Bad page")
    return items[(n - 1) * size:n * size]


@route("advert/adtype")
def ad_types(p, me):
    lang = need(p, "language")[0]
    return [{"typeid": t[0], "title": industry(t[0], lang)} for t in INDUSTRIES]


@route("advert/adds")
def ad_places(p, me):
    """The grid: each place shows the paid ad that holds it, or is free to book at its price."""
    out = []
    for pid, price in PLACES:
        ad = next((a for a in S.ads if a["pid"] == pid and live(a)), None)
        out.append(ad_bean(ad, me) if ad else {"pid": pid, "price": str(price), "status": False, "imgs": []})
    return page(out, p)


@route("advert/ad_type_list")
def ads_of_type(p, me):
    typeid = need(p, "typeid")[0]
    industry(typeid)
    return page([ad_bean(a, me) for a in S.ads if a["typeid"] == typeid and live(a)], p)


@route("advert/ad")
def publish(p, me):
    typeid, pid, value = need(p, "typeid", "pid", "value")
    industry(typeid)
    place = next((x for x in PLACES if x[0] == pid), None)
    if place is None:
        raise Err(2, "ERROR_AD_PLACE", "Unknown place")
    if value not in ("3", "6", "12"):
        raise Err(2, "ERROR_PARAM", "An ad runs 3, 6 or 12 months")
    for name, label in (("intro", "the intro"), ("company_name", "the company name"), ("address", "the address")):
        if not p.get(name, "").strip():
            raise Err(2, "ERROR_PARAM", "Please enter " + label)
    imgs = id_list(p.get("imgs"))
    if not imgs:
        raise Err(2, "ERROR_IMAGE", "Add at least one picture")
    for i in imgs:
        text_of(i)
    if any(a["pid"] == pid and live(a) for a in S.ads):
        raise Err(2, "ERROR_AD_PLACE_TAKEN", "This place is already taken")
    ad = {"id": str(S.next_ad), "owner": me["id"], "typeid": typeid, "pid": pid, "value": int(value),
          "price": str(place[1]), "total": "%.2f" % (place[1] * int(value)), "imgs": imgs,
          "tel": p.get("tel", "").strip(), "amount": p.get("amount", "").strip(), "intro": p["intro"].strip(),
          "company_name": p["company_name"].strip(), "address": p["address"].strip(),
          "order": "AD%d%s" % (int(time.time()), uuid.uuid4().hex[:8]), "paid": None}
    S.next_ad += 1
    S.ads.append(ad)
    # The Alipay order; this stand-in holds no merchant key, so it is unsigned and Alipay accepts none.
    biz = {"out_trade_no": ad["order"], "total_amount": ad["total"], "product_code": "QUICK_MSECURITY_PAY",
           "subject": "Ad place %s, %s months" % (pid, value)}
    fields = [("biz_content", json.dumps(biz, ensure_ascii=False)), ("charset", "utf-8"),
              ("method", "alipay.trade.app.pay"), ("timestamp", time.strftime("%Y-%m-%d %H:%M:%S")),
              ("version", "1.0")]
    return "&".join("%s=%s" % (k, quote(v, safe="")) for k, v in fields)
