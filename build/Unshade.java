import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Copies the kotlin-android-extensions compiler plugin jar, which is built for the embeddable compiler, with its
 * relocated IntelliJ names (org/jetbrains/kotlin/com/intellij) turned back into com/intellij, so that the plain
 * compiler that kotlin-maven-plugin runs can load it. Usage: java Unshade.java IN.jar OUT.jar
 */
public class Unshade {
    static final String[][] NAMES = {{"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
            {"org.jetbrains.kotlin.com.intellij.", "com.intellij."}};

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = classFile(data);
                else if (!e.isDirectory()) data = text(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }

    static String text(String s) {
        for (String[] n : NAMES) s = s.replace(n[0], n[1]);
        return s;
    }

    /** Rewrites the UTF8 entries of the constant pool and copies the rest of the class file as it is. */
    static byte[] classFile(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(text(in.readUTF())); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeShort(in.readUnsignedShort());
            }
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }
}
