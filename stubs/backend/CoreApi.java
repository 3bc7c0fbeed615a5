/*
 * Part of the backend stand-in (see BackendStub): the endpoints every area shares — the
 * app-version check and the file uploads (stored under a temporary folder, answered with
 * the path fields the app reads).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

public class CoreApi {

    public static void install(BackendStub stub) {
        stub.store.seed("core");
        stub.route("/appVersion/check", call -> {
            JsonObject newest = null;
            for (JsonObject version : stub.store.find("appVersions", v -> v.get("platform").getAsString().equals(call.q("platform")))) {
                if (newest == null || version.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = version;
                }
            }
            return newest;
        });
        BackendStub.Route single = call -> fileBean(stub, call.multipartFile());
        stub.route("/file/uploadFileSingleNew", single);
        stub.route("/file/uploadSingle", single);
    }

    /** Stores uploaded bytes and answers with {path, showPath}. */
    public static JsonObject fileBean(BackendStub stub, byte[] bytes) throws BackendStub.Refusal {
        if (bytes == null || bytes.length == 0) {
            throw new BackendStub.Refusal(400, "文件不能为空");
        }
        try {
            File dir = Files.createDirectories(new File(System.getProperty("java.io.tmpdir"), "downcc-uploads").toPath()).toFile();
            File file = File.createTempFile("upload", ".jpg", dir);
            Files.write(file.toPath(), bytes);
            JsonObject row = new JsonObject();
            // path as stored; showPath the full address on the image host, which the app strips again
            row.addProperty("path", "/upload/" + file.getName());
            row.addProperty("showPath", "http://images.example/upload/" + file.getName());
            row.addProperty("size", bytes.length);
            return stub.store.insert("files", row);
        } catch (IOException e) {
            throw new BackendStub.Refusal(500, "文件保存失败");
        }
    }

    /** Decodes a base64 upload ("data:...;base64," prefix allowed) and stores it. */
    public static JsonObject base64File(BackendStub stub, String text) throws BackendStub.Refusal {
        String data = text == null ? "" : text.replace("\"", "");
        int comma = data.indexOf(',');
        return fileBean(stub, Base64.getMimeDecoder().decode(comma >= 0 ? data.substring(comma + 1) : data));
    }
}
