#!/bin/bash
# Starts the stand-in XMPP server (Debian's prosody, config beside this file) on 127.0.0.1:5222,
# unless ours already runs. A prosody started by the package with its own config is stopped first.
set -e
here="$(cd "$(dirname "$0")" && pwd)"
dir=/tmp/chemi-prosody
mkdir -p "$dir/data"
if [ -f "$dir/prosody.pid" ] && kill -0 "$(cat "$dir/prosody.pid")" 2>/dev/null; then
  exit 0
fi
if [ -f /run/prosody/prosody.pid ] && kill -0 "$(cat /run/prosody/prosody.pid)" 2>/dev/null; then
  prosodyctl stop >/dev/null 2>&1 || kill "$(cat /run/prosody/prosody.pid)" || true
  sleep 1
fi
prosody -D --config "$here/prosody.cfg.lua"
for i in $(seq 1 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then exit 0; fi
  sleep 0.2
done
echo "prosody did not open 127.0.0.1:5222; see $dir/prosody.err" >&2
exit 1
