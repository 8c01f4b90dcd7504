# Part of the backend stand-in (stubs/server): the group paths that server.py lacks (setup/groups,
# usergroup/code_invitation_group, group_name_edite, group_sign_edite, group_user_name_edite), and
# the group notices that the backend sends every member through the IM server (GroupMsg "group_ntf",
# GroupDelMsg "group_del", GroupNameMsg "group_name", GroupNoteMsg "group_note") when a group changes.
import time

from server import ROUTES, route, S, Err, group, find_group, group_info, user_info, im_send

S.join_requests = []  # joins by QR code waiting for approval: group id, user id, code maker, time


def nick(uid):
    return S.users[uid]["nickname"]


def names(ids):
    return ", ".join(nick(i) for i in sorted(ids))


def notice(g, sender, name, text, also=()):
    """A group message from sender to every member (and to the former members in also)."""
    for m in sorted(set(g["members"]) | set(also)):
        im_send(m, name, {"content": text}, sender, "GROUP", target=str(g["id"]))


def then(path, key):
    """Runs the decorated fn(g, me, old members, params) after server.py has answered path."""
    inner, auth = ROUTES[path]

    def deco(fn):
        def outer(p, me):
            g = find_group(p.get(key))
            old = {m: dict(v) for m, v in g["members"].items()}
            out = inner(p, me)
            fn(g, me, old, p)
            return out
        ROUTES[path] = (outer, auth)
        return fn
    return deco


def changed(g, old, state):
    return [m for m, v in g["members"].items() if v["state"] == state and old.get(m, {}).get("state") != state]


# ---- notices after the paths of server.py --------------------------------------------------

@then("usergroup/invitation_group", "groupid")
def invited(g, me, old, p):
    new = set(g["members"]) - set(old)
    if new:
        notice(g, me["id"], "group_ntf", "%s invited %s to the group" % (nick(me["id"]), names(new)))


@then("usergroup/del_group", "groupid")
def removed(g, me, old, p):
    gone = set(old) - set(g["members"])
    if gone:
        notice(g, me["id"], "group_del", "%s removed %s from the group" % (nick(me["id"]), names(gone)), gone)


@then("usergroup/quit_group", "groupid")
def quitted(g, me, old, p):
    notice(g, me["id"], "group_del", "%s left the group" % nick(me["id"]))


@then("setup/setups", "qun_id")
def muted(g, me, old, p):
    notice(g, me["id"], "group_ntf", "%s %s" % (nick(me["id"]), "muted all members" if g["state"] == 2 else "ended the mute"))


@then("usergroup/group_add_status", "groupid")
def approval(g, me, old, p):
    on = g["addstatus"] == "1"
    notice(g, me["id"], "group_ntf", "%s turned join approval %s" % (nick(me["id"]), "on" if on else "off"))


@then("usergroup/group_make_overV1", "uid")
def handed_over(g, me, old, p):
    notice(g, me["id"], "group_ntf", "%s made %s the group owner" % (nick(me["id"]), nick(g["owner"])))


@then("setup/sets", "qun_id")
def made_admins(g, me, old, p):
    new = changed(g, old, "2")
    if new:
        notice(g, me["id"], "group_ntf", "%s made %s manager" % (nick(me["id"]), names(new)))


@then("setup/remove_sop", "qun_id")
def removed_admins(g, me, old, p):
    gone = [m for m in changed(g, old, "1") if m in old]
    if gone:
        notice(g, me["id"], "group_ntf", "%s is no longer manager" % names(gone))


# ---- the paths server.py lacks -------------------------------------------------------------

@route("setup/groups")
def mute_status(p, me):
    """StatusBean: "2" while all members are muted, else "1" (the values setup/setups takes)."""
    return {"status": "2" if group(p.get("qun_id"), me)["state"] == 2 else "1"}


@route("usergroup/group_name_edite")
def rename(p, me):
    g = group(p.get("groupid"), me, owner=True)
    name = p.get("groupname", "").strip()
    if not name:
        raise Err(2, "ERROR_PARAM", "The group name is empty")
    g["name"] = name
    notice(g, me["id"], "group_name", "%s renamed the group to %s" % (nick(me["id"]), name))
    return group_info(g, me)


@route("usergroup/group_sign_edite")
def announce(p, me):
    g = group(p.get("groupid"), me, owner=True)
    g["sign"] = p.get("group_sign", "").strip()
    notice(g, me["id"], "group_note", g["sign"])
    return group_info(g, me)


@route("usergroup/group_user_name_edite")
def my_name_in_group(p, me):
    g = group(p.get("groupid"), me)
    g["members"][me["id"]]["note"] = p.get("group_note", "").strip() or None
    return user_info(me)


@route("usergroup/code_invitation_group")
def join_by_code(p, me):
    """The scanner (me) joins the group of a group QR code (QRBean: title = group id, meuserid = who
    showed it). Errors carry no errmsg: the app toasts its own text for codes 2 and 3."""
    try:
        g = find_group(p.get("groupid"))
    except Err:
        raise Err(2, "ERROR_GROUP_NOT_FOUND", "")
    maker = p.get("meuserid", "").strip()
    if g["state"] == -1 or maker not in g["members"]:
        raise Err(2, "ERROR_CODE_EXPIRED", "")  # dissolved, or its maker has left
    if me["id"] in g["members"]:
        return str(g["id"])
    if g["addstatus"] == "1":
        if not any(r["group"] == g["id"] and r["user"] == me["id"] for r in S.join_requests):
            S.join_requests.append({"group": g["id"], "user": me["id"], "by": maker, "time": time.time()})
        raise Err(3, "ERROR_NEED_APPROVAL", "")
    g["members"][me["id"]] = {"state": "1", "note": None}
    notice(g, me["id"], "group_ntf", "%s joined the group by the QR code of %s" % (nick(me["id"]), nick(maker)))
    return str(g["id"])
