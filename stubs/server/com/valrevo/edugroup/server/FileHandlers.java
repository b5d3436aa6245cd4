/* Part of the backend stand-in (see BackendServer): the endpoints the parts share: file, picture and video uploads. */
package com.valrevo.edugroup.server;

import java.util.Map;

/**
 * Uploads keep their bytes in the "file" table and are served back at origin + "/files/<id><ext>",
 * the address the upload answers carry (UploadPicture: data.address; UploadVideo: data.video, data.cover).
 * The OSS STS request is answered with credentials of the OSS stand-in (OssServer); the app falls
 * back to these uploads when a direct OSS upload fails.
 */
final class FileHandlers {
    private FileHandlers() {
    }

    static void register(BackendServer s) {
        s.on("/oss/file/uploadFile", r -> Json.ok(Json.map("address", store(s, r, "file"))));
        s.on("/oss/file/videoAndCover", r -> Json.ok(Json.map("video", store(s, r, "video"), "cover", store(s, r, "cover"))));
        s.on("/organization/orgUser/getOssSTSToken", r -> {
            r.user();
            return Json.ok(OssServer.credentials(s.db, "edugroup"));
        });
    }

    /** Stores the multipart field's bytes and answers their address. */
    private static String store(BackendServer s, Req r, String field) {
        byte[] bytes = r.files.get(field);
        if (bytes == null) {
            throw new BackendServer.Fail(400, "缺少文件" + field);
        }
        String name = r.str(field + ".filename");
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        Map<String, Object> row = s.db.insert("file", Json.map("name", name, "size", bytes.length));
        String path = "/files/" + row.get("id") + ext;
        row.put("path", path);
        s.on(path, req -> bytes);
        return s.origin() + path;
    }
}
