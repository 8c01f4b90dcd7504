# Part of the backend stand-in (stubs/server): short videos ("circle") and the small replacement for
# the video service (Aliyun VOD) that stores and serves their files.
#
# The VOD replacement: video_upload/createuploadvideoV1 hands out a video id with an upload address
# and auth (base64 JSON, as VOD does); the upload stand-in (stubs/aliyunupload) POSTs the file's
# parts to vod/upload with them; circle/video_PlayAuth gives a play auth (base64 JSON: PlayDomain,
# AuthInfo) that the player stand-in (stubs/aliyunplayer) resolves through vod/playinfo to the
# stored file's address (/files/NAME) and plays. A stored file that is an MP4 passes the review.
#
# The circle: circle/upload_video, circles/video_listV2, circle/friend_list, circle/del_video,
# circle/zang_click, circle/comment_add, circle/comment_list, circles/video_content,
# circles/video_like, circles/video_likes, circle/video_find and the video follows (focus/...).
# A like or comment on someone's video reaches its owner as a "LifeGoodNtf" IM message.
import base64
import json
import os
import struct
import time
import uuid

import server
from server import route, S, Err, user, other, base_url, im_send

UPLOAD_TTL = 3600       # seconds an upload auth is valid
PLAY_TTL = 3000         # seconds a play auth is valid (VOD's longest)

S.play_auths = {}       # play auth token -> (VOD video id, time issued)
S.next_video = 1
S.video_likes = {}      # circle video id -> {user id: time liked}
S.video_comments = []   # {id, video_id, user_id, to_id, content (base64), time}
S.video_focus = {}      # user id -> set of user ids whose videos that user follows


def b64(d):
    return base64.b64encode(json.dumps(d).encode()).decode()


def unb64(s):
    try:
        return json.loads(base64.b64decode(s or ""))
    except ValueError:
        return {}


def number(p, name, default):
    try:
        return max(1, int(p.get(name) or default))
    except ValueError:
        return default


def page(items, p, size):
    n, size = number(p, "page", 1), number(p, "size", size)
    return items[(n - 1) * size:n * size]


# ---- the VOD replacement ---------------------------------------------------------------------

def vod_path(v):
    return os.path.join(server.FILES_DIR, v["file"])


def mp4_seconds(path):
    """Length of an MP4 file from its movie header; None when the file is no MP4."""
    with open(path, "rb") as f:
        data = f.read()
    i = data.find(b"mvhd")
    if data[4:8] != b"ftyp" or i < 0:
        return None
    if data[i + 4] == 1:
        scale, length = struct.unpack(">IQ", data[i + 24:i + 36])
    else:
        scale, length = struct.unpack(">II", data[i + 16:i + 24])
    return length / scale if scale else 0


def vod_state(v):
    """The review of a VOD video: 0 while its upload is incomplete, 1 passed (an MP4), 2 failed."""
    if v is None or not v["done"]:
        return 0
    return 1 if v["seconds"] is not None else 2


@route("video_upload/createuploadvideoV1")
def create_vod(p, me):
    name = os.path.basename(p.get("filename", "").strip())
    if not name:
        raise Err(-1, "ERROR_PARAM", "Missing parameter: filename")
    vid = uuid.uuid4().hex
    S.vods[vid] = {"videoId": vid, "title": p.get("title", name), "filename": name, "owner": me["id"],
                   "auth": uuid.uuid4().hex, "time": time.time(), "size": 0, "done": False,
                   "file": uuid.uuid4().hex + (os.path.splitext(name)[1].lower() or ".mp4"), "seconds": None}
    address = {"Endpoint": base_url(), "Bucket": "vod", "FileName": "%s/%s" % (vid, name)}
    auth = {"AccessKeyId": "STS." + me["id"], "SecurityToken": S.vods[vid]["auth"],
            "Expiration": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + UPLOAD_TTL))}
    return {"videoId": vid, "uploadAuth": b64(auth), "uploadAddress": b64(address)}


@route("vod/upload", auth=False)
def vod_upload(p, me):
    """One part of a file: FileName and SecurityToken from the upload address and auth, Position
    (where the part starts), Size (of the whole file) and the part's bytes as a file field."""
    v = S.vods.get(p.get("FileName", "").split("/")[0])
    if v is None or p.get("SecurityToken") != v["auth"]:
        raise Err(403, "InvalidAccessKeyId", "The upload auth does not match this file")
    if time.time() - v["time"] > UPLOAD_TTL:
        raise Err(403, "SecurityTokenExpired", "The upload auth has expired")
    files = p.get("file[]", [])
    try:
        position, size = int(p.get("Position", "")), int(p.get("Size", ""))
    except ValueError:
        raise Err(400, "InvalidArgument", "Position and Size must be numbers")
    if v["done"] or not files or position != v["size"] or position + len(files[0][1]) > size:
        raise Err(409, "PositionNotEqualToLength", "The part does not continue the file at %d" % v["size"])
    with open(vod_path(v), "ab" if position else "wb") as f:
        f.write(files[0][1])
    v["size"] += len(files[0][1])
    if v["size"] == size:
        v["done"] = True
        v["seconds"] = mp4_seconds(vod_path(v))
    return {"Position": v["size"]}


@route("circle/video_PlayAuth")
def play_auth(p, me):
    return play_info(S.vods.get(p.get("videoid", "").strip()))


def play_info(v):
    """VideoAuthBean: a new play auth for a stored video and its meta data."""
    if v is None or not v["done"]:
        raise Err(2, "ERROR_VIDEO_NOT_FOUND", "No such video")
    now = time.time()
    for token in [t for t, (_, at) in S.play_auths.items() if now - at > PLAY_TTL]:
        del S.play_auths[token]
    token = uuid.uuid4().hex
    S.play_auths[token] = (v["videoId"], now)
    meta = {"videoId": v["videoId"], "title": v["title"], "coverURL": "", "duration": v["seconds"] or 0,
            "status": "Normal" if vod_state(v) == 1 else "Blocked"}
    return {"playAuth": b64({"PlayDomain": base_url(), "AuthInfo": token, "VideoId": v["videoId"]}),
            "videoMeta": meta}


@route("vod/playinfo", auth=False)
def vod_play_info(p, me):
    vid, issued = S.play_auths.get(p.get("AuthInfo", ""), (None, 0))
    if vid is None or vid != p.get("VideoId"):
        raise Err(403, "InvalidAuthInfo", "The play auth does not match this video")
    if time.time() - issued > PLAY_TTL:
        raise Err(403, "AuthInfoExpired", "The play auth has expired")
    v = S.vods.get(vid)
    if v is None or vod_state(v) != 1:
        raise Err(404, "InvalidVideo.NotFound", "The video cannot be played")
    return {"PlayURL": "%s/files/%s" % (base_url(), v["file"]), "Size": v["size"], "Duration": v["seconds"]}


def play_url(vid):
    """The address of a stored VOD video's file (for other modules, e.g. a moment's video), or None."""
    v = S.vods.get(vid)
    return "%s/files/%s" % (base_url(), v["file"]) if vod_state(v) == 1 else None


# ---- videos ----------------------------------------------------------------------------------

def text_of(title):
    """The text of a title that the app bin-encoded ("1100001 1100010"); the title itself otherwise."""
    try:
        chars = "".join(chr(int(b, 2)) for b in title.split(" "))
        return chars.encode("utf-16", "surrogatepass").decode("utf-16")
    except ValueError:
        return title


def fans(uid):
    return [u for u, s in S.video_focus.items() if uid in s]


def follows(a, b):
    return b in S.video_focus.get(a, ())


def bean(v, me):
    """VideoListBean of video v as seen by me."""
    u = S.users[v["user_id"]]
    vod = S.vods.get(v["aly_id"])
    likes = S.video_likes.get(v["id"], {})
    return {"id": v["id"], "user_id": u["id"], "aly_id": v["aly_id"], "nickname": u["nickname"],
            "pic": u["pic"], "title": v["title"], "addtime": time.strftime("%Y-%m-%d %H:%M", time.localtime(v["time"])),
            "alyuncount": play_info(vod) if vod_state(vod) == 1 else {"videoMeta": {"coverURL": ""}},
            "fansSum": len(fans(u["id"])), "status": vod_state(vod), "zang": len(likes),
            "zangstatus": me["id"] in likes, "focus": follows(me["id"], u["id"]),
            "comment": sum(1 for c in S.video_comments if c["video_id"] == v["id"])}


def video(vid):
    v = next((x for x in S.videos if x["id"] == str(vid).strip()), None)
    if v is None:
        raise Err(2, "ERROR_VIDEO_NOT_FOUND", "This video no longer exists")
    return v


def newest(pred):
    return [v for v in reversed(S.videos) if vod_state(S.vods.get(v["aly_id"])) == 1 and pred(v)]


def feed(me, kind):
    """Type 2 (recommended): others' videos; 1: of the users I follow; 3 (latest): everyone's."""
    if kind == "1":
        return newest(lambda v: follows(me["id"], v["user_id"]))
    if kind == "3":
        return newest(lambda v: True)
    return newest(lambda v: v["user_id"] != me["id"])


@route("circle/upload_video")
def upload_video(p, me):
    v = S.vods.get(p.get("vid", "").strip())
    if v is None or v["owner"] != me["id"] or not v["done"]:
        raise Err(-1, "ERROR_VIDEO_NOT_UPLOADED", "The video has not been uploaded")
    if any(x["aly_id"] == v["videoId"] for x in S.videos):
        raise Err(-1, "ERROR_VIDEO_PUBLISHED", "This video has already been published")
    if not text_of(p.get("title", "")).strip():
        raise Err(-1, "ERROR_TITLE", "Please give the video a title")
    x = {"id": str(S.next_video), "user_id": me["id"], "aly_id": v["videoId"], "title": p["title"],
         "time": time.time()}
    S.next_video += 1
    S.videos.append(x)
    return [bean(x, me)]


# The discover dot: the app compares this id with the first item of the type-2 feed it last saw.
@route("circle/video_find")
def video_find(p, me):
    first = feed(me, "2")[:1]
    return {"id": first[0]["id"] if first else ""}


@route("circles/video_listV2")
def video_list(p, me):
    return [bean(v, me) for v in page(feed(me, p.get("type", "2").strip()), p, 10)]


@route("circle/friend_list")
def user_videos(p, me):
    u = user(p.get("userid", ""))
    mine = [v for v in reversed(S.videos) if v["user_id"] == u["id"]]
    if u["id"] != me["id"]:
        mine = [v for v in mine if vod_state(S.vods.get(v["aly_id"])) == 1]
    return [bean(v, me) for v in page(mine, p, 50)]


@route("circles/video_content")
def video_content(p, me):
    return bean(video(p.get("uid", "")), me)


@route("circle/del_video")
def del_video(p, me):
    """uid: the ids of my videos to delete, comma-separated; answers them."""
    ids = [i for i in p.get("uid", "").split(",") if i.strip()]
    doomed = [video(i) for i in ids]
    if not doomed or any(v["user_id"] != me["id"] for v in doomed):
        raise Err(2, "ERROR_NOT_YOURS", "You can only delete your own videos")
    for v in doomed:
        S.videos.remove(v)
        S.video_likes.pop(v["id"], None)
        S.video_comments[:] = [c for c in S.video_comments if c["video_id"] != v["id"]]
        vod = S.vods.pop(v["aly_id"], None)
        if vod is not None and os.path.exists(vod_path(vod)):
            os.remove(vod_path(vod))
    return ",".join(v["id"] for v in doomed) + ","


def notify(v, me, what):
    """Tells the owner of video v, unless that is me, what I did (a LifeGoodNtf message)."""
    if v["user_id"] != me["id"]:
        im_send(v["user_id"], "LifeGoodNtf", {"content": "%s %s" % (me["nickname"], what)}, me["id"])


@route("circle/zang_click")
def like(p, me):
    """Likes video vid, or takes the like back; answers who likes it now."""
    v = video(p.get("vid", ""))
    likes = S.video_likes.setdefault(v["id"], {})
    if likes.pop(me["id"], None) is None:
        likes[me["id"]] = time.time()
        notify(v, me, "liked your video \"%s\"" % text_of(v["title"]))
    return [{"user_id": u, "nickname": S.users[u]["nickname"], "pic": S.users[u]["pic"]} for u in likes]


def comment_bean(c):
    u, to = S.users[c["user_id"]], S.users.get(c["to_id"])
    return {"user_id": u["id"], "nickname": u["nickname"], "pic": u["pic"], "content": c["content"],
            "to_id": c["to_id"], "names": to["nickname"] if to else ""}


@route("circle/comment_add")
def comment_add(p, me):
    """A comment (content: base64 text) on video_id; to_id "-1", or the user it answers."""
    v = video(p.get("video_id", ""))
    content = p.get("content", "").strip()
    try:
        text = base64.b64decode(content).decode("utf-8")
    except ValueError:
        text = ""
    if not text.strip():
        raise Err(2, "ERROR_CONTENT", "Please write a comment")
    to = p.get("to_id", "-1").strip() or "-1"
    if to != "-1":
        to = user(to)["id"]
    S.video_comments.append({"video_id": v["id"], "user_id": me["id"], "to_id": to, "content": content,
                             "time": time.time()})
    notify(v, me, "commented on your video: " + text)
    return [bean(v, me)]


@route("circle/comment_list")
def comment_list(p, me):
    v = video(p.get("video_id", ""))
    return [comment_bean(c) for c in S.video_comments if c["video_id"] == v["id"]]


# ---- the interactions on my videos (the notice list's video tabs) ----------------------------

def by(p, me):
    """Only the interactions of to_userid (the sender of the notice opened), when it names another user."""
    who = S.users.get(p.get("to_userid", "").strip())
    return lambda uid: uid != me["id"] and (who is None or who["id"] == me["id"] or uid == who["id"])


@route("circles/video_like")
def my_video_likes(p, me):
    keep = by(p, me)
    rows = [(at, v, u) for v in S.videos if v["user_id"] == me["id"]
            for u, at in S.video_likes.get(v["id"], {}).items() if keep(u)]
    rows.sort(key=lambda r: r[0], reverse=True)
    return [{"fid": v["id"], "nickname": S.users[u]["nickname"], "pic": S.users[u]["pic"],
             "content": v["title"], "plcontent": ""} for _, v, u in page(rows, p, 10)]


@route("circles/video_likes")
def my_video_comments(p, me):
    keep = by(p, me)
    mine = {v["id"]: v for v in S.videos if v["user_id"] == me["id"]}
    rows = [c for c in reversed(S.video_comments) if c["video_id"] in mine and keep(c["user_id"])]
    return [{"fid": c["video_id"], "nickname": S.users[c["user_id"]]["nickname"],
             "pic": S.users[c["user_id"]]["pic"], "plcontent": c["content"],
             "content": base64.b64encode(text_of(mine[c["video_id"]]["title"]).encode()).decode()}
            for c in page(rows, p, 10)]


# ---- following users' videos -----------------------------------------------------------------

@route("focus/video_focus")
def focus(p, me):
    u = other(p, me)
    S.video_focus.setdefault(me["id"], set()).add(u["id"])
    return {"user_id": u["id"], "focus": True, "fansSum": len(fans(u["id"]))}


@route("focus/quxiao_video_focus")
def unfocus(p, me):
    u = other(p, me)
    S.video_focus.get(me["id"], set()).discard(u["id"])
    return {"user_id": u["id"], "focus": False, "fansSum": len(fans(u["id"]))}


def focus_bean(uid, status):
    u = S.users[uid]
    return {"to_userid": uid, "nickname": u["nickname"], "pic": u["pic"], "status": status}


@route("focus/myvideo_focus_list")
def my_focus(p, me):
    """Whom I follow: status "1" when they follow me too, else "0"."""
    return [focus_bean(u, "1" if follows(u, me["id"]) else "0") for u in sorted(S.video_focus.get(me["id"], ()))]


@route("focus/video_focus_list")
def my_fans(p, me):
    """Who follows me: status "1" when I follow them too, else "2"."""
    return [focus_bean(u, "1" if follows(me["id"], u) else "2") for u in sorted(fans(me["id"]))]
