# Tests only (TestServer loads this folder with --extra; the start command does not): gives a user
# a balance (a negative amount takes it away), so that the tests can show the paid paths of the
# wallet and the gifts, and shows a wallet's state.
from decimal import Decimal

from server import route, Err
from wallet import wallet, fmt


@route("test/wallet/give")
def give(p, me):
    try:
        d = Decimal(p.get("amount", ""))
    except Exception:
        raise Err(2, "ERROR_PARAM", "Bad amount")
    w = wallet(me["id"])
    w["balance"] += d
    return fmt(w["balance"])


@route("test/wallet/state")
def state(p, me):
    w = wallet(me["id"])
    return {"balance": fmt(w["balance"]), "gift": fmt(w["gift"]), "paycode": me.get("paycode")}

