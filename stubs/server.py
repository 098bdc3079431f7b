#!/usr/bin/env python3
"""Stands in for the app's server, which can't be had here.

Serves, from data.json beside this file: GET /categories (the categories and the search websites),
GET /products (all products), GET /products?cat_id=N (the products of category N) and
GET /images/NAME (the pictures in images/). Image paths in the data are made into URLs on this
server, as the client asked for it.

Start: python3 stubs/server.py [PORT]   (or the PORT environment variable; 8080 by default)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/categories":
            self.send(json.dumps({"categories": DATA["categories"],
                                  "websites": self.linked(DATA["websites"])}).encode(), "application/json")
        elif url.path == "/products":
            cat_id = parse_qs(url.query).get("cat_id")
            products = [p for p in DATA["products"] if cat_id is None or str(p["cat_id"]) == cat_id[0]]
            self.send(json.dumps({"products": self.linked(products)}).encode(), "application/json")
        elif url.path.startswith("/images/"):
            path = os.path.join(HERE, "images", os.path.basename(url.path))
            if not os.path.isfile(path):
                return self.send_error(404)
            with open(path, "rb") as image:
                self.send(image.read(), "image/png")
        else:
            self.send_error(404)

    def linked(self, items):
        """The items with each non-empty image path made a URL on this server."""
        host = "http://" + self.headers.get("Host", "localhost")
        return [dict(item, image=item["image"] and host + item["image"]) for item in items]

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("PORT", "8080"))
    print(f"server stand-in on http://localhost:{port}/", flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
