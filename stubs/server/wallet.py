# Part of the backend stand-in (stubs/server): gifts and the wallet. Answers the "somegood" paths
# (anchors, their albums and gift items, the gift catalogue, paid gifts, comments, the balance and
# its log, top-up requests, withdrawals), packet/balance and the wallet/* paths (the red-packet
# wallet, red packets). Balances start at zero; a top-up request or an Alipay order stays pending:
# nothing here credits a balance out of nothing. Paying paths check the pay password that
# severuser/upuserinfo (type=paycode) keeps in server.py.
import base64
import binascii
import json
import time
import uuid
from decimal import Decimal, InvalidOperation

from server import route, S, Err, user, user_info, is_friend, id_list, im_send
from account import save_image

# Reference data: the gift catalogue (GiftBean tabs), as COUNTRIES is in server.py.
GIFTS = [("Flowers", [(1, "Rose", 1), (2, "Tulips", 5), (3, "Bouquet", 9)]),
         ("Treats", [(4, "Coffee", 3), (5, "Cake", 12), (6, "Chocolate", 20)]),
         ("Luxury", [(7, "Car", 99), (8, "Yacht", 520), (9, "Castle", 1314)])]
RATIO = Decimal("0.7")  # share of gift income paid out on a withdrawal (WithDrawInfoBean.right)

S.anchors = {}      # user id -> anchor profile
S.album = []        # anchor album photos: samid, uid, pic
S.goods = []        # gift items, newest last
S.grants = []       # gifts given: from, to, goods id, gtid, time
S.gcomments = []    # comments on gift items
S.wallets = {}      # user id -> {"balance": Decimal, "gift": Decimal (gift income), "bound": bool}
S.wlog = []         # balance log rows: uid, type (>= 0 in, < 0 out), title, figure, pic, time
S.topups = []       # top-up requests (manual review; they stay pending here)
S.orders = []       # Alipay orders of packet/balance (nothing here marks one paid)
S.fetches = []      # withdrawal requests (manual review)
S.transfers = {}    # red packets: tfid -> record
S.next_gift_id = 1


def next_id():
    n = S.next_gift_id
    S.next_gift_id += 1
    return n


def now():
    return time.strftime("%Y-%m-%d %H:%M")


def wallet(uid):
    return S.wallets.setdefault(uid, {"balance": Decimal(0), "gift": Decimal(0), "bound": False})


def fmt(d):
    return str(d.quantize(Decimal("0.01")))


def amount(s):
    """A positive amount with at most two decimals, or the error for it."""
    try:
        d = Decimal((s or "").strip())
    except InvalidOperation:
        d = None
    if d is None or not d.is_finite() or d <= 0 or d != d.quantize(Decimal("0.01")):
        raise Err(2, "ERROR_PRICE", "Please enter a valid amount")
    return d


def check_paycode(me, code, own_message=False):
    """The pay password (MD5) must be set and match. Where the caller shows its own message for a
    wrong one (own_message), errmsg stays empty so that its message is the one seen."""
    if not me.get("paycode"):
        raise Err(3006, "ERROR_PAYCODE_UNSET", "Please set a payment password first")
    if (code or "").strip().upper() != me["paycode"]:
        raise Err(3007, "ERROR_PAYCODE", "" if own_message else "Wrong payment password")


def log(uid, kind, title, figure, pic=""):
    S.wlog.append({"uid": uid, "type": kind, "title": title, "figure": fmt(figure), "pic": pic, "time": now()})


def paged(rows, p):
    try:
        page, size = max(1, int(p.get("page") or 1)), max(1, int(p.get("size") or 10))
    except ValueError:
        raise Err(2, "ERROR_PARAM", "Bad page")
    return rows[(page - 1) * size:page * size]


def balance_bean(me):
    return {"balance": fmt(wallet(me["id"])["balance"]), "isAnchor": 1 if me["id"] in S.anchors else 0}


# ---- anchors ---------------------------------------------------------------------------

def gift_by_id(gtid):
    for _, gifts in GIFTS:
        for g in gifts:
            if str(g[0]) == str(gtid).strip():
                return {"gtid": g[0], "name": g[1], "price": str(g[2]), "pic": ""}
    return None


def hot(goods):
    return sum(int(Decimal(gift_by_id(g["gtid"])["price"])) for g in S.grants if g["goods"] == goods["id"])


def visible(goods, me):
    return goods["uid"] == me["id"] or goods["seeing"] not in ("2", "3")


def anchor_row(uid, me):
    u = user(uid)
    mine = [g for g in S.goods if g["uid"] == uid and visible(g, me)]
    return {"user": {"id": uid, "nickname": u["nickname"], "pic": S.anchors[uid]["cover"] or u["pic"]},
            "works": len(mine), "hot": sum(hot(g) for g in mine)}


@route("somegood/homepage/users")
def anchors(p, me):
    rows = [anchor_row(uid, me) for uid in reversed(list(S.anchors))]
    if p.get("type") != "1":  # 1: newest first; otherwise the hottest first
        rows.sort(key=lambda r: -r["hot"])
    return paged(rows, p)


@route("somegood/homepage/search")
def search_anchors(p, me):
    key = p.get("key", "").strip().lower()
    if not key:
        raise Err(2, "ERROR_PARAM", "Please enter a name")
    rows = [anchor_row(uid, me) for uid in reversed(list(S.anchors)) if key in user(uid)["nickname"].lower()]
    return paged(rows, p)


@route("somegood/anchor/info")
def anchor_info(p, me):
    uid = p.get("uid", "").strip() or me["id"]
    a = S.anchors.get(uid)
    if a is None:  # not an anchor (yet): no profile
        return None
    imgs = [{"samid": x["samid"], "pic": x["pic"]} for x in S.album if x["uid"] == uid]
    return dict(a, imgs=imgs)


@route("somegood/anchor/update")
def anchor_update(p, me):
    uname, age = p.get("uname", "").strip(), p.get("age", "").strip()
    if not uname:
        raise Err(2, "ERROR_UNAME", "Please enter a name")
    if not age.isdigit() or not 0 < int(age) < 150:
        raise Err(2, "ERROR_AGE", "Please enter your age")
    old = S.anchors.get(me["id"], {})
    cover = p.get("cover", "").strip()
    S.anchors[me["id"]] = {"uname": uname, "age": int(age), "hobby": p.get("hobby", "").strip(),
                           "signature": p.get("signature", "").strip(), "intro": p.get("intro", "").strip(),
                           "cover": save_image(cover) if cover.startswith("data:") else old.get("cover", "")}
    return balance_bean(me)


@route("somegood/album/add")
def album_add(p, me):
    if me["id"] not in S.anchors:
        raise Err(2, "ERROR_NOT_ANCHOR", "Become an anchor first")
    url = p.get("url", "").strip()
    if not url:
        raise Err(2, "ERROR_PARAM", "No picture")
    x = {"samid": next_id(), "uid": me["id"], "pic": url}
    S.album.append(x)
    return [{"samid": x["samid"], "pic": url}]


@route("somegood/album/del")
def album_del(p, me):
    ids = id_list(p.get("samidsStr"))
    if not ids:
        raise Err(2, "ERROR_PARAM", "Choose the photos to delete")
    mine = {str(x["samid"]): x for x in S.album if x["uid"] == me["id"]}
    if any(i not in mine for i in ids):
        raise Err(2, "ERROR_PHOTO", "Only your own photos can be deleted")
    for i in ids:
        S.album.remove(mine[i])
    return ",".join(ids)


# ---- gift items -------------------------------------------------------------------------------

def goods_bean(g, me):
    u = user(g["uid"])
    v = S.vods.get(g["vid"]) if g["vid"] else None
    return {"id": g["id"], "uid": g["uid"], "userid": g["uid"], "nickname": u["nickname"], "pic": u["pic"],
            "note": S.notes.get((me["id"], g["uid"])), "content": g["content"], "img": g["imgs"],
            "video": {"videoURL": v.get("url", ""), "coverURL": v.get("cover", "")} if v else None,
            "bgcolor": g["bgcolor"], "time": g["time"], "hot": hot(g), "zang": 0, "zangstatus": False,
            "comment": sum(1 for c in S.gcomments if c["sgid"] == g["id"]), "reprint": 0,
            "guard": g["guard"], "focus": False, "itemType": 0}


def goods_of(p, me, rows):
    kind = p.get("type", "all")
    rows = [g for g in rows if visible(g, me) and (kind == "all" or (kind == "video") == bool(g["vid"]))]
    return [goods_bean(g, me) for g in paged(list(reversed(rows)), p)]


@route("somegood/goods/add")
def goods_add(p, me):
    if me["id"] not in S.anchors:
        raise Err(2, "ERROR_NOT_ANCHOR", "Become an anchor first")
    content, imgs, vid = p.get("content", "").strip(), id_list(p.get("imgs")), p.get("vid", "").strip()
    if vid and vid not in S.vods:
        raise Err(2, "ERROR_VIDEO_NOT_FOUND", "No such video")
    try:
        text = base64.b64decode(content).decode("utf-8", "replace").strip()
    except (binascii.Error, ValueError):
        raise Err(2, "ERROR_CONTENT", "The text could not be read")
    if not text and not imgs and not vid:
        raise Err(2, "ERROR_EMPTY", "Please write something or add pictures or a video")
    S.goods.append({"id": next_id(), "uid": me["id"], "content": content, "imgs": imgs, "vid": vid,
                    "seeing": p.get("seeing", "1").strip() or "1", "guard": 0 if p.get("guard") == "0" else 1,
                    "bgcolor": p.get("bgcolor", ""), "timing": p.get("timing", ""), "time": now()})
    return user_info(me)


@route("somegood/goods/user")
def goods_user(p, me):
    uid = p.get("uid", "").strip()
    user(uid)
    return goods_of(p, me, [g for g in S.goods if g["uid"] == uid])


@route("somegood/goods/list")
def goods_list(p, me):
    return goods_of(p, me, S.goods)


def goods(sgid, me):
    g = next((g for g in S.goods if str(g["id"]) == str(sgid).strip()), None)
    if g is None or not visible(g, me):
        raise Err(2, "ERROR_GOODS_NOT_FOUND", "This item no longer exists")
    return g


def comment_beans(g):
    out = []
    for c in S.gcomments:
        if c["sgid"] == g["id"]:
            u, to = user(c["uid"]), S.users.get(c["to_id"])
            out.append({"id": c["id"], "user_id": c["uid"], "nickname": u["nickname"], "pic": u["pic"],
                        "content": c["content"], "to_id": c["to_id"], "names": to["nickname"] if to else ""})
    return out


@route("somegood/comment/list")
def comment_list(p, me):
    return comment_beans(goods(p.get("sgid", ""), me))


@route("somegood/comment/add")
def comment_add(p, me):
    g = goods(p.get("sgid", ""), me)
    content, to = p.get("content", "").strip(), p.get("to_id", "-1").strip() or "-1"
    if not content:
        raise Err(2, "ERROR_EMPTY", "Please write a comment")
    if to != "-1":
        user(to)
    S.gcomments.append({"id": next_id(), "sgid": g["id"], "uid": me["id"], "to_id": to, "content": content, "time": now()})
    return comment_beans(g)


# ---- paid gifts -----------------------------------------------------------------------------

@route("somegood/gift/list")
def gift_list(p, me):
    return [{"typeName": name, "data": [gift_by_id(g[0]) for g in gifts]} for name, gifts in GIFTS]


@route("somegood/gift/grant")
def gift_grant(p, me):
    g = goods(p.get("toid", ""), me)
    gift = gift_by_id(p.get("gtid", ""))
    if gift is None:
        raise Err(2, "ERROR_GIFT", "No such gift")
    if g["uid"] == me["id"]:
        raise Err(2, "ERROR_SELF", "You cannot give yourself a gift")
    check_paycode(me, p.get("payCode"))
    price, mine = Decimal(gift["price"]), wallet(me["id"])
    if mine["balance"] < price:
        raise Err(4002, "ERROR_BALANCE", "")  # PayGiftToViewModel shows its own message
    anchor = user(g["uid"])
    mine["balance"] -= price
    wallet(anchor["id"])["gift"] += price
    S.grants.append({"id": next_id(), "from": me["id"], "to": anchor["id"], "goods": g["id"], "gtid": gift["gtid"], "time": now()})
    log(me["id"], -1, "Gift %s to %s" % (gift["name"], anchor["nickname"]), price, gift["pic"])
    log(anchor["id"], 1, "Gift %s from %s" % (gift["name"], me["nickname"]), price, gift["pic"])
    return fmt(mine["balance"])


@route("somegood/gift/delivery")
def gift_delivery(p, me):
    side, other = ("to", "from") if p.get("type") == "receive" else ("from", "to")
    sgid = p.get("sgid", "-1").strip()
    rows = [g for g in reversed(S.grants) if g[side] == me["id"] and sgid in ("-1", "", str(g["goods"]))]
    out = []
    for g in paged(rows, p):
        gift, u = gift_by_id(g["gtid"]), user(g[other])
        out.append({"gift": gift, "user": {"nickname": u["nickname"], "pic": u["pic"]}, "time": g["time"]})
    return out


# ---- balance, top-ups, withdrawals -------------------------------------------

@route("somegood/wallet/info")
def wallet_info(p, me):
    return balance_bean(me)


@route("somegood/wallet/log")
def wallet_log(p, me):
    return [{k: v for k, v in r.items() if k != "uid"} for r in paged([r for r in reversed(S.wlog) if r["uid"] == me["id"]], p)]


@route("somegood/topuplike/apply")
def topup_apply(p, me):
    price = amount(p.get("price"))
    proof = p.get("proof", "").strip()
    if not proof.startswith("data:image/") or proof.endswith(","):
        raise Err(2, "ERROR_PROOF", "Please add a picture of the payment")
    S.topups.append({"uid": me["id"], "price": fmt(price), "content": p.get("content", "").strip(),
                     "proof": save_image(proof), "state": 0, "time": now()})
    return balance_bean(me)


@route("somegood/topuplike/applylist")
def topup_list(p, me):
    return [{k: t[k] for k in ("state", "price", "content", "proof", "time")}
            for t in paged([t for t in reversed(S.topups) if t["uid"] == me["id"]], p)]


@route("packet/balance")
def alipay_order(p, me):
    """An Alipay order string for the amount; the order stays unpaid (no payment notice comes here)."""
    price = amount(p.get("price"))
    order = {"id": uuid.uuid4().hex, "uid": me["id"], "price": fmt(price), "paid": False, "time": now()}
    S.orders.append(order)
    return "out_trade_no=%s&total_amount=%s&subject=Top%%20up" % (order["id"], order["price"])


@route("somegood/fetch/info")
def fetch_info(p, me):
    return {"wallet": {"gift": fmt(wallet(me["id"])["gift"])}, "right": float(RATIO)}


@route("somegood/fetch/add")
def fetch_add(p, me):
    fields = {k: p.get(k, "").strip() for k in ("name", "bankname", "cardid", "memo")}
    for k, label in (("name", "the account holder's name"), ("bankname", "the bank name"), ("cardid", "the card number")):
        if not fields[k]:
            raise Err(2, "ERROR_PARAM", "Please enter " + label)
    price = amount(p.get("price"))
    check_paycode(me, p.get("paycode"))
    mine = wallet(me["id"])
    if price > mine["gift"]:
        raise Err(2, "ERROR_INCOME", "The amount exceeds your gift income")
    mine["gift"] -= price
    S.fetches.append({"uid": me["id"], "state": 0, "quan": fmt(price), "valid": fmt(price * RATIO),
                      "bankname": fields["bankname"], "cardid": fields["cardid"], "uname": fields["name"],
                      "memo": fields["memo"], "time": now(), "endtime": ""})
    return balance_bean(me)


@route("somegood/fetch/loglist")
def fetch_list(p, me):
    return [{k: v for k, v in f.items() if k != "uid"}
            for f in paged([f for f in reversed(S.fetches) if f["uid"] == me["id"]], p)]


# ---- the red-packet wallet and red packets -----------------------------------------------------

@route("wallet/info")
def main_wallet(p, me):
    w = wallet(me["id"])
    if not w["bound"]:
        raise Err(0, "ERROR_WALLET_NOTBIND", "")  # the app binds it, then asks again
    return [{"balance": fmt(w["balance"])}]


@route("wallet/bind")
def bind_wallet(p, me):
    w = wallet(me["id"])
    w["bound"] = True
    return [{"balance": fmt(w["balance"])}]


@route("wallet/transfer/cash_out")
def cash_out(p, me):
    to = user(p.get("toUid", ""))
    if to["id"] == me["id"] or not is_friend(me["id"], to["id"]):
        raise Err(2001, "ERROR_FRIEND_NOT", "Red packets go to friends only")
    if p.get("payTyp", "balance") != "balance" or p.get("kind", "cash_gift") != "cash_gift":
        raise Err(2002, "ERROR_PARAM", "Unknown payment kind")
    price = amount(p.get("price"))
    check_paycode(me, p.get("payCode"), own_message=True)
    mine = wallet(me["id"])
    if mine["balance"] < price:
        raise Err(2, "ERROR_BALANCE", "")  # SendRedWalletViewModel shows its own message
    mine["balance"] -= price
    tfid = str(next_id())
    S.transfers[tfid] = {"id": tfid, "uid": me["id"], "toUid": to["id"], "price": fmt(price),
                         "kind": "cash_gift", "state": 0, "time": now()}
    log(me["id"], -1, "Red packet to %s" % to["nickname"], price)
    im_send(to["id"], "red_wallet", {"content": tfid}, me["id"], kind="PRIVATE")
    return tfid


def transfer(p, me):
    t = S.transfers.get(p.get("tfId", "").strip())
    if t is None or me["id"] not in (t["uid"], t["toUid"]):
        raise Err(0, "ERROR_TRANSFER_NOT_FOUND", "No such red packet")
    return t


@route("wallet/transfer/info")
def transfer_info(p, me):
    return dict(transfer(p, me))


@route("wallet/transfer/withdrawal")
def open_red_packet(p, me):
    t = transfer(p, me)
    if p.get("action") != "receive":
        raise Err(0, "ERROR_ACTION", "Unknown action")
    if t["toUid"] != me["id"]:
        raise Err(0, "ERROR_NOT_RECEIVER", "This red packet is not for you")
    if t["state"] != 0:
        raise Err(0, "ERROR_RECEIVED", "This red packet was already opened")
    t["state"] = 1
    wallet(me["id"])["balance"] += Decimal(t["price"])
    log(me["id"], 1, "Red packet from %s" % user(t["uid"])["nickname"], Decimal(t["price"]))
    im_send(t["uid"], "open_red_wallet", {"content": json.dumps({"tfid": t["id"], "state": 1})}, me["id"], kind="PRIVATE")
    return {"tfid": t["id"], "state": 1}
