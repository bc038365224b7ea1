package stubs.ocr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement of the OCR cloud service, which can't be had here: the image is handed to
 * Tesseract (Debian's tesseract-ocr with chi_sim+eng data).
 */
public class OcrClient {

    /*识别图片中的文字*/
    public static String recognize(String imgPath) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder("tesseract", imgPath, "stdout", "-l", "chi_sim+eng");
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process process = pb.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        if (process.waitFor() != 0) {
            throw new IOException("tesseract exit " + process.exitValue());
        }
        /*Tesseract会在汉字之间加空格，去掉*/
        return out.toString("UTF-8").trim()
                .replaceAll("(?<=[\\u4e00-\\u9fa5])[ \\t]+(?=[\\u4e00-\\u9fa5])", "");
    }
}
