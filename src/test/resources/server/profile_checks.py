# Tests only (TestServer loads this folder with --extra; nothing else loads it): marks an ad paid, as
# Alipay's notice of a finished payment would, so that tests can show ads in the grid; and shows what
# the backend keeps of complaints and reports.
import time

from account import live
from server import route, S, Err


@route("test/ad_paid")
def ad_paid(p, me):
    """The caller's newest unpaid ad is paid from now on."""
    ad = next((a for a in reversed(S.ads) if a["owner"] == me["id"] and a["paid"] is None), None)
    if ad is None:
        raise Err(2, "ERROR_AD_NOT_FOUND", "No unpaid ad")
    if any(a["pid"] == ad["pid"] and live(a) for a in S.ads):
        raise Err(2, "ERROR_AD_PLACE_TAKEN", "This place is already taken")
    ad["paid"] = time.time()
    return ad["id"]


@route("test/reports")
def reports(p, me):
    """The complaints and reports the caller made, oldest first."""
    return [r for r in S.complaints + S.reports if r["from"] == me["id"]]
