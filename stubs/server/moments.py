# Part of the backend stand-in (stubs/server): moments and follows. Answers life/* (post, feeds, a user's
# moments, one moment, like, comment, forward, delete, the likes/comments on my moments, the discover dot)
# and focus/* (follow, unfollow, whom I follow, who follows me), and sends a moment's author the
# LifeGoodNtf notice through the IM server when someone likes or comments on it.
import base64
import time

from server import route, S, Err, ROUTES, user, other, is_friend, id_list, im_send
import videos

S.next_moment = 1
S.focus = {}            # user id -> set of the ids that user follows
PAGE = 10


def text_of(b64):
    """The text that the app sent Base64-encoded."""
    try:
        return base64.b64decode(b64 or "").decode("utf-8", "replace")
    except ValueError:
        return ""


def b64(text):
    return base64.b64encode(text.encode("utf-8")).decode()


def follows(a, b):
    return b in S.focus.get(a, ())


def can_see(m, me):
    """Who-can-see of the post (1 public, 2 only me, 3 only the named friends, 4 friends but the named),
    and a scheduled post shows from its time on."""
    if m["userid"] == me:
        return True
    if m["time"] > time.time():
        return False
    p = m["privacy"]
    return p == 1 or p == 3 and me in m["ids"] or p == 4 and is_friend(m["userid"], me) and me not in m["ids"]


def moment(uid, me):
    m = next((x for x in S.moments if x["uid"] == str(uid).strip()), None)
    if m is None or not can_see(m, me["id"]):
        raise Err(3, "ERROR_MOMENT_NOT_FOUND", "This moment is no longer there")
    return m


def bean(m, me):
    """MomentBean as me sees it."""
    u = S.users[m["userid"]]
    v = S.vods.get(m["vid"]) if m["vid"] else None
    return {"id": m["id"], "uid": m["uid"], "userid": u["id"], "nickname": u["nickname"], "pic": u["pic"],
            "note": S.notes.get((me["id"], u["id"])), "content": m["content"], "img": m["img"],
            "video": {"videoURL": videos.play_url(m["vid"]) or "", "coverURL": ""} if v else None,
            "bgcolor": m["bgcolor"], "time": time.strftime("%Y-%m-%d %H:%M", time.localtime(m["time"])),
            "zang": len(m["likes"]), "zangstatus": me["id"] in m["likes"], "comment": len(m["comments"]),
            "reprint": m["reprint"], "hot": len(m["likes"]) + len(m["comments"]), "guard": m["guard"],
            "focus": follows(me["id"], u["id"]), "itemType": 0}


def page(items, p):
    try:
        n, size = max(1, int(p.get("page") or 1)), max(1, int(p.get("size") or PAGE))
    except ValueError:
        raise Err(3, "ERROR_PARAM", "Bad page")
    return items[(n - 1) * size:n * size]


def newest(me, keep):
    return [m for m in reversed(S.moments) if can_see(m, me["id"]) and keep(m)]


def add(me, content, img, privacy, ids, guard, when, bgcolor="", vid="", relay=None):
    m = {"id": S.next_moment, "uid": str(S.next_moment), "userid": me["id"], "content": content, "img": img,
         "privacy": privacy, "ids": ids, "guard": guard, "time": when, "bgcolor": bgcolor, "vid": vid,
         "likes": {}, "comments": [], "reprint": 0, "relay": relay}
    S.next_moment += 1
    S.moments.append(m)
    S.moments.sort(key=lambda x: x["time"])
    return m


# ---- post

@route("life/add_friend")
def post(p, me):
    content, vid = p.get("content", ""), p.get("vid", "").strip()
    img = id_list(p.get("imgs"))
    if not text_of(content).strip() and not img and not vid:
        raise Err(3, "ERROR_EMPTY", "Please enter content")
    if len(img) > 9:
        raise Err(3, "ERROR_TOO_MANY", "At most nine pictures")
    if vid and vid not in S.vods:
        raise Err(3, "ERROR_VIDEO_NOT_FOUND", "No such video")
    privacy = p.get("type", "1").strip() or "1"
    if privacy not in ("1", "2", "3", "4"):
        raise Err(3, "ERROR_PARAM", "Unknown visibility")
    timing = p.get("timing", "").strip()
    when = max(time.time(), int(timing) / 1000.0) if timing.isdigit() else time.time()
    add(me, content, img, int(privacy), set(id_list(p.get("friend_id"))), 0 if p.get("guard") == "0" else 1,
        when, p.get("bgcolor", "") if not img and not vid else "", vid)
    return {"id": me["id"], "nickname": me["nickname"], "pic": me["pic"]}


# ---- reading

@route("life/friends_listV1")
def feed(p, me):
    kind = p.get("type", "2").strip()
    keep = {"1": lambda m: m["privacy"] == 1,
            "2": lambda m: m["userid"] == me["id"] or is_friend(me["id"], m["userid"]),
            "3": lambda m: follows(me["id"], m["userid"])}.get(kind)
    if keep is None:
        raise Err(3, "ERROR_PARAM", "Unknown list")
    return [bean(m, me) for m in page(newest(me, keep), p)]


# The discover dot: the newest moment of the friends list (type 2), whose first uid the app keeps as
# "moment_find" when it shows that list.
@route("life/friends_find")
def moment_find(p, me):
    mine = newest(me, lambda m: m["userid"] == me["id"] or is_friend(me["id"], m["userid"]))
    return {"id": mine[0]["uid"] if mine else ""}


@route("life/find")
def user_moments(p, me):
    u = user(p.get("user_id", ""))
    return [bean(m, me) for m in page(newest(me, lambda m: m["userid"] == u["id"]), p)]


@route("life/friends_content")
def one(p, me):
    return bean(moment(p.get("uid", ""), me), me)


# ---- like, forward, delete

@route("life/dongtai_click", "life/dongtai_clickV1")
def like(p, me):
    m = moment(p.get("vid", ""), me)
    if me["id"] in m["likes"]:
        del m["likes"][me["id"]]
    else:
        m["likes"][me["id"]] = time.time()
        if m["userid"] != me["id"]:
            im_send(m["userid"], "LifeGoodNtf", {"content": "%s liked your moment" % me["nickname"]}, me["id"])
    return [liker(S.users[u]) for u in m["likes"]]


def liker(u):
    return {"user_id": u["id"], "nickname": u["nickname"], "pic": u["pic"]}


@route("life/relay")
def relay(p, me):
    m = moment(p.get("uid", ""), me)
    if not m["guard"]:
        raise Err(2, "ERROR_NO_FORWARD", "")  # the app shows its own text for code 2
    m["reprint"] += 1
    name = S.users[m["userid"]]["nickname"]
    new = add(me, b64("//@%s: %s" % (name, text_of(m["content"]))), list(m["img"]), 1 if m["privacy"] == 1 else 4,
              set(), 1, time.time(), m["bgcolor"], m["vid"], m["uid"])
    return {"id": new["uid"], "user_id": me["id"], "nickname": me["nickname"], "pic": me["pic"]}


@route("life/del_friends")
def delete(p, me):
    m = moment(p.get("uid", ""), me)
    if m["userid"] != me["id"]:
        raise Err(3, "ERROR_NOT_OWNER", "You can only delete your own moments")
    S.moments.remove(m)
    return m["uid"]


# ---- comments

@route("life/comment_list")
def comments(p, me):
    return [videos.comment_bean(c) for c in moment(p.get("video_id", ""), me)["comments"]]


@route("life/comment_addV1")
def comment(p, me):
    m = moment(p.get("video_id", ""), me)
    text = text_of(p.get("content", "")).strip()
    if not text:
        raise Err(3, "ERROR_EMPTY", "Please enter content")
    to = p.get("to_id", "-1").strip() or "-1"
    if to != "-1":
        user(to)
    m["comments"].append({"user_id": me["id"], "to_id": to, "content": p["content"], "time": time.time()})
    for u in {m["userid"], to} - {me["id"], "-1"}:
        im_send(u, "LifeGoodNtf", {"content": "%s commented: %s" % (me["nickname"], text)}, me["id"])
    return [videos.comment_bean(c) for c in m["comments"]]


# ---- likes and comments on my moments (to_userid: only those of that user)

def by(p, me):
    who = p.get("to_userid", "").strip()
    return lambda uid: uid != me["id"] and (who in ("", me["id"]) or uid == who)


@route("life/like")
def my_likes(p, me):
    ok = by(p, me)
    out = [(t, u, m) for m in S.moments if m["userid"] == me["id"] for u, t in m["likes"].items() if ok(u)]
    out.sort(key=lambda x: x[0], reverse=True)
    return page([dict(liker(S.users[u]), fid=m["uid"], content=m["content"], plcontent="") for t, u, m in out], p)


@route("life/likes")
def my_comments(p, me):
    ok = by(p, me)
    out = [(c, m) for m in S.moments for c in m["comments"]
           if ok(c["user_id"]) and me["id"] in (m["userid"], c["to_id"])]
    out.sort(key=lambda x: x[0]["time"], reverse=True)
    return page([dict(liker(S.users[c["user_id"]]), fid=m["uid"], content=m["content"], plcontent=c["content"])
                 for c, m in out], p)


# ---- follows (status: "1" both follow, "0" only I follow, "2" I do not follow)

def focus_bean(u, me):
    mine, theirs = follows(me["id"], u["id"]), follows(u["id"], me["id"])
    return {"to_userid": u["id"], "nickname": u["nickname"], "pic": u["pic"],
            "status": "1" if mine and theirs else "0" if mine else "2"}


@route("focus/dongtai_focus")
def follow(p, me):
    u = other(p, me)
    S.focus.setdefault(me["id"], set()).add(u["id"])
    return focus_bean(u, me)


@route("focus/quxiao_focus")
def unfollow(p, me):
    u = other(p, me)
    S.focus.get(me["id"], set()).discard(u["id"])
    return focus_bean(u, me)


@route("focus/my_focus_list")
def my_focus(p, me):
    return [focus_bean(S.users[u], me) for u in sorted(S.focus.get(me["id"], ()))]


@route("focus/other_focus_list")
def my_fans(p, me):
    return [focus_bean(S.users[u], me) for u in sorted(S.focus) if me["id"] in S.focus[u]]


# The feed asks for ads (advert/adds); that path belongs to the ads module, which replaces this. Until
# it is there, no ad has been published, and the answer is that none is.
if "advert/adds" not in ROUTES:
    route("advert/adds")(lambda p, me: [])
