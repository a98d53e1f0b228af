#!/usr/bin/env bash
# Starts the chat's XMPP server (prosody, Debian's package) on 127.0.0.1:${XMPP_PORT:-5322} with the
# two accounts of the chat tests (the doctor 501 and the patient 9001 of the stand-in server's
# seed data, whose user ids are their XMPP names), unless it is already listening. Data and log go to target/xmpp.
set -eu
cd "$(dirname "$0")/../.."
export XMPP_PORT=${XMPP_PORT:-5322} XMPP_DATA=${XMPP_DATA:-$PWD/target/xmpp}
(exec 3<>/dev/tcp/127.0.0.1/$XMPP_PORT) 2>/dev/null && exit 0
mkdir -p "$XMPP_DATA"
cfg=$PWD/stubs/xmpp/prosody.cfg.lua
prosodyctl --config "$cfg" register 501 chat-server.example 123456
prosodyctl --config "$cfg" register 9001 chat-server.example 654321
nohup prosody -F --config "$cfg" >"$XMPP_DATA/console.log" 2>&1 &
for i in $(seq 50); do
  (exec 3<>/dev/tcp/127.0.0.1/$XMPP_PORT) 2>/dev/null && exit 0
  sleep 0.2
done
cat "$XMPP_DATA/console.log" >&2
exit 1
