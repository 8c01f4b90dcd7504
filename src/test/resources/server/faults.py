# Tests only (TestServer loads this folder with --extra): makes the next call of one path fail or
# answer late, and keeps the fields that a path was last sent, so that tests can show the app's
# failure and slow-network paths and what a request carries.
import time

from server import route, ROUTES, Err

SENT = {}


@route("test/fault", auth=False)
def fault(p, me):
    """path: the route; kind: "fail" (an error answer) or "slow" (answers after seconds); when:
    "field=value", a call without it passes."""
    path, kind = p["path"], p.get("kind", "fail")
    fn, auth = ROUTES[path]
    field, _, value = p.get("when", "").partition("=")

    def once(q, who):
        if field and q.get(field) != value:
            return fn(q, who)
        ROUTES[path] = (fn, auth)
        if kind == "fail":
            raise Err(2, "ERROR_TEST", "Failed on purpose")
        time.sleep(float(p.get("seconds", "10")))
        return fn(q, who)
    ROUTES[path] = (once, auth)
    return path


@route("test/sent", auth=False)
def sent(p, me):
    """The fields of the newest call of path, or null."""
    return SENT.get(p["path"])


def keep(path):
    fn, auth = ROUTES[path]

    def kept(q, who):
        SENT[path] = dict(q)
        return fn(q, who)
    ROUTES[path] = (kept, auth)


keep("wallet/transfer/cash_out")
keep("severuser/upuserinfo")
