-- Stand-in for the app's XMPP server: Debian's prosody on 127.0.0.1:5222 for the tests and the
-- README's start. Host "xmpp" (MyXMPPConnection's service name), rooms on "conference.xmpp".
-- Smack 3.2.1 logs in with SASL PLAIN; TLS is off on this loopback-only server.
-- Data and pid live in one fixed folder, so prosodyctl (accounts) and the running server agree
-- whichever checkout started it.

run_as_root = true
certificates = "/tmp/chemi-prosody"
pidfile = "/tmp/chemi-prosody/prosody.pid"
data_path = "/tmp/chemi-prosody/data"
log = { info = "/tmp/chemi-prosody/prosody.log"; error = "/tmp/chemi-prosody/prosody.err" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
http_ports = { }
https_ports = { }

modules_enabled = {
	"roster"; "saslauth"; "disco"; "private"; "vcard"; "version"; "uptime"; "time";
	"ping"; "register"; "posix"; "offline"; "blocklist";
	-- XEP-0016, which MyXMPPClient's ban and unban use: Debian's prosody-modules, found in the
	-- default plugin folder (/usr/lib/prosody/modules/mod_privacy_lists/).
	"privacy_lists";
}
modules_disabled = { "tls"; "s2s"; "http" }

authentication = "internal_plain"
allow_unencrypted_plain_auth = true
c2s_require_encryption = false
s2s_require_encryption = false
allow_registration = false
storage = "internal"
-- A test connects and logs in several times a second.
limits = { }

VirtualHost "xmpp"

Component "conference.xmpp" "muc"
	-- A room is usable as soon as its first member joins (no owner configuration step).
	muc_room_locking = false
	muc_room_default_persistent = true
	muc_room_default_public = true
