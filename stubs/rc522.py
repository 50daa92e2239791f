#!/usr/bin/env python3
"""Stand-in for the Arduino RC522 card reader (a device).

Opens a pseudo-terminal and prints the path of its port on the first line of stdout. When the
line "n" arrives on the port it answers "rfid" (or the word given with --answer), then sends the
card numbers given as arguments, one a line. The port stays open until the program is stopped.

Usage: python3 stubs/rc522.py [--answer WORD] CARD...
"""
import os
import signal
import sys
import tty


def main(args):
    answer = "rfid"
    if args[:1] == ["--answer"]:
        answer, args = args[1], args[2:]
    master, slave = os.openpty()
    tty.setraw(slave)
    print(os.ttyname(slave), flush=True)
    line = b""
    while not line.endswith(b"\n"):
        line += os.read(master, 1)
    if line.strip() == b"n":
        os.write(master, (answer + "\n").encode())
        for card in args:
            os.write(master, (card + "\n").encode())
    signal.pause()


if __name__ == "__main__":
    main(sys.argv[1:])
