#!/usr/bin/env bash
# Stand-in for the video site: serves the folder $1 over HTTPS on localhost:8443; the app
# trusts its self-signed certificate through target/site/truststore.jks (password changeit).
set -e
site=$PWD/target/site
mkdir -p "$site"
if [ ! -f "$site/truststore.jks" ]; then
	openssl req -x509 -newkey rsa:2048 -nodes -days 365 -keyout "$site/key.pem" -out "$site/cert.pem" \
		-subj /CN=localhost -addext subjectAltName=DNS:localhost
	keytool -importcert -noprompt -file "$site/cert.pem" -keystore "$site/truststore.jks" -storepass changeit
fi
cd "$1"
exec openssl s_server -WWW -accept 8443 -cert "$site/cert.pem" -key "$site/key.pem"
