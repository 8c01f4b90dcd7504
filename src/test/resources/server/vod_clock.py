# Test-only part of the backend stand-in (loaded through --extra): lets a test age the play auths
# that the video service (videos.py) has handed out, as if that many seconds had passed.
from server import route, S


@route("test/vod_age", auth=False)
def vod_age(p, me):
    seconds = float(p.get("seconds", "0"))
    S.play_auths.update({t: (vid, at - seconds) for t, (vid, at) in S.play_auths.items()})
    return len(S.play_auths)
