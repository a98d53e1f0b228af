-- The XMPP server of the app's older chat (push.ChatActivity, chat.XXService, push.LoginTask):
-- Debian's prosody on 127.0.0.1, plain sockets, two accounts (start.sh registers them).
-- start.sh sets XMPP_DATA (its data folder) and XMPP_PORT.
run_as_root = true
data_path = ENV_XMPP_DATA
certificates = ENV_XMPP_DATA
pidfile = ENV_XMPP_DATA .. "/prosody.pid"
log = { info = ENV_XMPP_DATA .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_XMPP_PORT) }
s2s_ports = { }
http_ports = { }
https_ports = { }
authentication = "internal_hashed"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
modules_enabled = { "roster", "saslauth", "disco", "ping", "presence", "offline", "posix" }
modules_disabled = { "s2s", "tls" }
VirtualHost "chat-server.example"
