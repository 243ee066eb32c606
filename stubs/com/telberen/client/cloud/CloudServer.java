// Stand-in for the vendor's cloud HTTP endpoints: a small HTTP server on 127.0.0.1 (ephemeral port)
// in front of MemoryCloud, for the clients that speak HTTP (the open SDK's Client, Retrofit).
package com.telberen.client.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a file posted to ".../upload/stream/<token>/..." (a token the cloud's GetFileToken gave). Serves every other POST: a body {"id": ..., "method": name, "params": {...}} (open SDK) is answered
 * {"id": ..., "result": {"code", "msg", "data"}}; any other JSON body is taken as the params of the
 * call named by the last path segment and answered {"code", "desc", "msg", "success", "data"}, with a
 * "Bearer" Authorization header taken as the token. The caller's user and password come from the
 * x-dcloud-user and x-dcloud-pwd headers.
 */
public final class CloudServer {
    private static HttpServer server;

    private CloudServer() {
    }

    /** Starts the server once; returns its "127.0.0.1:port". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", CloudServer::handle);
            server.start();
        }
        MemoryCloud.get().serveFilesAt("http://127.0.0.1", server.getAddress().getPort());
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The app's server configuration (in the form of its raw/server_config.json) naming this server,
     * started if need be: host 127.0.0.1, plain http on its port. The app reads its cloud server
     * setting from it when a host puts it in the system property server_config.
     */
    public static String serverConfig() throws IOException {
        String[] address = start().split(":");
        return "{\"httpsEnable\":false,\"tokenSvrAddrHttpPort\":" + address[1] + ",\"tokenSvrAddrHttpsPort\":" + address[1]
                + ",\"openPort\":" + address[1] + ",\"hosts\":[{\"key\":\"memory\",\"name\":\"In-memory cloud\",\"host\":\""
                + address[0] + "\",\"ak\":\"\",\"sk\":\"\"}]}";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String[] upload = ex.getRequestURI().getPath().split("/upload/stream/");
            if (upload.length == 2) {
                // a file upload: the bytes, to the token's path ("<token>/<count>")
                JSONObject stored = MemoryCloud.get().storeFile(upload[1].split("/")[0], readBytes(ex.getRequestBody()));
                if (stored == null) {
                    throw new IllegalArgumentException("unknown upload token");
                }
                out = stored.toString().getBytes("UTF-8");
                ex.getResponseHeaders().add("Content-Type", "application/json");
                ex.sendResponseHeaders(status, out.length);
                ex.getResponseBody().write(out);
                ex.getResponseBody().close();
                return;
            }
            JSONObject body = new JSONObject(read(ex.getRequestBody()));
            String user = ex.getRequestHeaders().getFirst("x-dcloud-user");
            String pwd = ex.getRequestHeaders().getFirst("x-dcloud-pwd");
            JSONObject reply;
            if (body.has("method")) {
                JSONObject answer = MemoryCloud.get().call(body.getString("method"), body.optJSONObject("params"), user, pwd);
                answer.put("msg", answer.optString("desc"));
                reply = new JSONObject().put("id", body.opt("id")).put("result", answer);
            } else {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && !body.has("token")) {
                    body.put("token", auth.replaceFirst("^Bearer ", ""));
                }
                String path = ex.getRequestURI().getPath();
                reply = MemoryCloud.get().call(path.substring(path.lastIndexOf('/') + 1), body, user, pwd);
                // the gateway's code for a wrong verification code (the SaaS API's 15000)
                if (MemoryCloud.CODE_WRONG.equals(reply.optString("code"))) {
                    reply.put("code", "DC00050519");
                }
                reply.put("msg", reply.optString("desc")).put("success", MemoryCloud.OK.equals(reply.optString("code")));
            }
            out = reply.toString().getBytes("UTF-8");
        } catch (JSONException | RuntimeException e) {
            status = 400;
            out = String.valueOf(e.getMessage()).getBytes("UTF-8");
        }
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), "UTF-8");
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
