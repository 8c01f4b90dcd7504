#!/usr/bin/env bash
# Starts the app: builds what is missing, then runs it under Robolectric (its host here) from the
# launcher, with the backend stand-in on 127.0.0.1, driven from this terminal by the console in
# src/test/java/com/dalvonia/im/AppConsole.java. Type commands (screen, tap ID|TEXT, long ID|TEXT, type ID|editN TEXT,
# enter ID|editN, back, menu ID|TITLE, pick PATH, swipe up|down, wait, shot FILE.png, quit); Ctrl-D ends.
set -euo pipefail
cd "$(dirname "$0")/.."
bash setup.sh
fifo=$(mktemp -u /tmp/im-console.XXXXXX)
mkfifo "$fifo"
trap 'rm -f "$fifo"' EXIT
mvn -B -q test -Dtest=AppConsole -Dsurefire.failIfNoSpecifiedTests=false -Dconsole.in="$fifo" &
exec 3>"$fifo"
cat >&3 || true
exec 3>&-
wait
