/*
 * Utilities that run a command through an sh process and capture its standard output, and that
 * read an Android system property by reflection on android.os.SystemProperties. readStream drains
 * a stream into a string, and runShellCommand uses it after writing the command. runShellCommand
 * and getSystemProperty both return null on failure instead of throwing.
 */
package soldavio.ui;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellUtils {
    public static class InstanceHolder {
        public static final ShellUtils instance = new ShellUtils();
    }

    // 流读取
    public static String readStream(BufferedInputStream bistream){
        // Reads in 512-byte chunks until read returns -1; a read of 0 bytes simply loops again.
        byte[] buf=new byte[512];
        ByteArrayOutputStream output=new ByteArrayOutputStream();
        try {
            int num=0;
            do{
                num=bistream.read(buf);
                if (num>0){
                    output.write(buf,0,num);
                }
            }while (num!=-1);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset, and a read error still returns
        // whatever was collected before it.
        return output.toString();
    }

    // 运行shell
    public String runShellCommand(String command) {
        Process process=null;
        BufferedOutputStream bostream=null;
        BufferedInputStream bistream=null;
        try {
            // The command is written to the shell's stdin rather than passed to exec, so sh
            // interprets shell syntax such as pipes.
            process=Runtime.getRuntime().exec("sh");
            //左边执行命令，右边获取执行结果
            bostream=new BufferedOutputStream(process.getOutputStream());
            bistream=new BufferedInputStream(process.getInputStream());
            bostream.write(command.getBytes());
            bostream.write('\n');
            bostream.flush();
            // Closing stdin after the newline ends the shell's input, so sh runs the single
            // command and exits, which lets the read below reach end of stream.
            bostream.close();
            // Output is read to the end before waiting for the process to exit.
            String result=readStream(bistream);
            process.waitFor();
            return result;
        } catch (Exception e){

        }finally {
            // The finally block runs on every path, including after a successful return, closing
            // both streams and destroying the process; an IOException from closing the output
            // stream a second time is caught and printed.
            if (bostream!=null){
                try {
                    bostream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (bistream!=null){
                try {
                    bistream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (null!=process){
                process.destroy();
            }
        }
        // Reached only when an exception was thrown above and swallowed.
        return null;
    }

    //获取系统属性值
    public final String getSystemProperty(String propName) {
        String line;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class);
            Object obj = getMethod.invoke(null, propName);
            // A null from the reflective call becomes empty, and empty is then mapped to null, so
            // callers get null for a property that is unset, empty or unreadable.
            line = obj != null ? (String) obj : "";
        } catch (Exception ex) {
            line = null;
        }
        if (TextUtils.isEmpty(line)) {
            line = null;
        }
        return line;
    }
}
