package com.galvivo.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the weather backend stand-in (see WeatherServer): the files under /files/ that replies link
 * to. Theme images are the uploaded bytes, or solid PNGs in the theme's colours for system themes;
 * icons and video posters are solid PNGs; a video is a small MP4 box skeleton; the app package is a
 * small zip; wiki and share pages are HTML built from the text tables of this folder.
 */
final class Media {

    static final class File {
        final String contentType;
        final byte[] bytes;

        File(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final int[] LEVEL_COLORS = {0x1E88E5, 0xFDD835, 0xFB8C00, 0xE53935};

    /** The file at a path below /files/, or null. */
    static File serve(WeatherServer server, String path, String query, String base) {
        boolean thumb = query != null && query.contains("thumb=1");
        String[] parts = path.split("/");
        switch (parts[0]) {
            case "theme": {
                if (parts.length != 3) return null;
                Themes.Image image = server.themes.image(parts[1], parts[2]);
                if (image == null) return null;
                if (image.data != null) return new File("image/jpeg", image.data);
                return new File("image/png", thumb ? png(image.color, 90, 160) : png(image.color, 360, 640));
            }
            case "icon": {
                if (parts.length != 3 || !parts[2].endsWith(".png")) return null;
                String name = parts[2].substring(0, parts[2].length() - 4);
                int color = colorOf(parts[1] + "/" + name);
                if ("alarm".equals(parts[1]) && name.matches(".+-[0-3]")) {
                    color = LEVEL_COLORS[name.charAt(name.length() - 1) - '0'];
                }
                return new File("image/png", png(color, 64, 64));
            }
            case "video": {
                if (parts.length != 2 || !parts[1].matches("\\d{8}\\.(mp4|png)")) return null;
                String day = parts[1].substring(0, 8);
                return parts[1].endsWith(".png")
                        ? new File("image/png", png(colorOf(day), 160, 90))
                        : new File("video/mp4", mp4(day));
            }
            case "app": {
                if (parts.length != 2 || !parts[1].matches("weather-.+-\\d+\\.apk")) return null;
                String stem = parts[1].substring("weather-".length(), parts[1].length() - 4);
                int dash = stem.lastIndexOf('-');
                return new File("application/vnd.android.package-archive",
                        apk(stem.substring(0, dash), Integer.parseInt(stem.substring(dash + 1))));
            }
            case "wiki": {
                if (parts.length != 2 || !parts[1].endsWith(".html")) return null;
                String key = parts[1].substring(0, parts[1].length() - 5);
                String text = key.startsWith("holiday-") ? Almanac.holidayWiki(key.substring(8)) : Forecast.wiki(key);
                return text == null ? null : html(text.split("：")[0], text);
            }
            case "page": {
                if ("share.html".equals(parts[1])) {
                    return html("天气", "实时天气、空气质量、15天预报。<a href=\"" + base + "files/app/weather-latest-1.apk\">下载</a>");
                }
                if (parts[1].matches("ad-\\d+\\.html")) {
                    return html("推荐", "推荐位 " + parts[1].substring(3, parts[1].length() - 5));
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int rgb, int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MP4 (ISO base media) file of an ftyp box and a free box naming the day. */
    static byte[] mp4(String day) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] brands = "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1);
            writeInt(out, 8 + brands.length);
            out.write("ftyp".getBytes(StandardCharsets.ISO_8859_1));
            out.write(brands);
            byte[] note = ("weather forecast " + day).getBytes(StandardCharsets.UTF_8);
            writeInt(out, 8 + note.length);
            out.write("free".getBytes(StandardCharsets.ISO_8859_1));
            out.write(note);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app package of a version: a zip naming the version (the same bytes for the same version). */
    static byte[] apk(String versionName, int versionCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("assets/version.txt");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(("versionName=" + versionName + "\nversionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        return new File("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static int colorOf(String name) {
        int h = name.hashCode();
        return 0x404040 | (h & 0xbfbfbf);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
