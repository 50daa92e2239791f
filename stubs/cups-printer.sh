#!/usr/bin/env bash
# Stand-in for the printer (a device): CUPS from Debian's packages, with a default queue "sms-file"
# on a file: device and the Generic PDF Printer driver, so that each print lands as a PDF in one
# file. Needs root and the packages cups and cups-bsd (lpr, which Java's printing runs).
# Usage: bash stubs/cups-printer.sh [output file, /tmp/sms-printer.pdf by default]
set -eu
out=${1:-/tmp/sms-printer.pdf}
conf=/etc/cups/cups-files.conf
grep -q '^FileDevice Yes' "$conf" || echo 'FileDevice Yes' >> "$conf"
# Containers have no init system to start it, so cupsd is restarted by hand.
pkill -x cupsd || true
while pgrep -x cupsd >/dev/null; do sleep 0.2; done
cupsd
for i in $(seq 50); do lpstat -r 2>/dev/null | grep -q 'is running' && break; sleep 0.2; done
lpadmin -p sms-file -E -v "file:$out" -m lsb/usr/cupsfilters/Generic-PDF_Printer-PDF.ppd
lpadmin -d sms-file
lpstat -d -v
