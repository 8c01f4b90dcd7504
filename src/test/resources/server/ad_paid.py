# Tests only (TestServer loads this folder with --extra): marks an ad paid, as Alipay's notice of a
# finished payment would, so that tests can show ads in the grid. Nothing outside the tests loads it.
import time

from profile import live
from server import route, S, Err


@route("test/ad_paid")
def ad_paid(p, me):
    """The caller's newest unpaid ad (or the one with out_trade_no) is paid from now on."""
    order = p.get("out_trade_no", "").strip()
    ad = next((a for a in reversed(S.ads) if a["owner"] == me["id"] and a["paid"] is None
               and order in ("", a["order"])), None)
    if ad is None:
        raise Err(2, "ERROR_AD_NOT_FOUND", "No such unpaid ad")
    if any(a["pid"] == ad["pid"] and live(a) for a in S.ads):
        raise Err(2, "ERROR_AD_PLACE_TAKEN", "This place is already taken")
    ad["paid"] = time.time()
    return ad["id"]
