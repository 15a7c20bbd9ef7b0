package decompress;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.compress.CompressorFactory;
import app.file.util.FileUtils;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.FileHelper;
import mediafile.PathFileWrapper;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each archive goes to its helper by its type, and extracts into a new folder named after it in
 * the destination, as the decompress action does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecompressTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File dest;

    @Before
    public void setUp() throws Exception {
        AppContext.setApplicationContext(RuntimeEnvironment.getApplication(), "export", "");
        dest = tmp.newFolder("dest");
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Packs the file into a zip locked with the password "open". */
    static void lockedZip(File file, File zip) throws Exception {
        ZipParameters params = new ZipParameters();
        params.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        params.setEncryptFiles(true);
        // AES: a wrong password fails its verifier; ZipCrypto lets about one in twenty through the check.
        params.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
        params.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        params.setPassword("open");
        new ZipFile(zip).addFile(file, params);
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** The action's steps: type, helper, target folder named after the archive, extraction. */
    File extract(File archive, String password) throws InterruptedException {
        return extract(archive, password, null);
    }

    /** As above, extracting only the selected preview entries (null: all). */
    File extract(File archive, String password, java.util.List<? extends BaseDecompressFile> selection) throws InterruptedException {
        BaseFileBean source = new PathFileWrapper(archive.getAbsolutePath());
        DecompressHelper helper = CompressorFactory.FACTORY.createDecompressor(FileUtils.getCompressFileType(source));
        String baseName = FileHelper.INSTANCE.getFileBaseName(source.getDisplayName());
        BaseFileBean target = new PathFileWrapper(dest + File.separator
                + FileUtils.fetchFileName(new PathFileWrapper(dest.getAbsolutePath()), baseName, "").getDisplayName());
        final boolean[] result = new boolean[2];
        helper.decompress(source, target, password, selection, new DecompressHelper.DecompressListener() {
            public void onCancel() {
            }

            public void onFail() {
                result[0] = true;
            }

            public void onFinish(boolean success) {
                result[0] = true;
                result[1] = success;
            }

            public void onProgress(int i) {
            }

            public void onStart() {
            }
        });
        // the rar helper finishes on its worker threads
        for (int i = 0; i < 500 && !result[0]; i++) {
            Thread.sleep(20);
        }
        assertTrue(result[1]);
        return new File(target.getData());
    }

    File zip(String name) throws Exception {
        File zip = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs/a.txt"));
            out.write(bytes("alpha"));
            out.putNextEntry(new ZipEntry("b.txt"));
            out.write(bytes("bravo"));
        }
        return zip;
    }

    @Test
    public void zipExtractsIntoAFolderNamedAfterIt() throws Exception {
        File out = extract(zip("photos.zip"), null);
        assertEquals(new File(dest, "photos"), out);
        assertEquals("alpha", read(new File(out, "docs/a.txt")));
        assertEquals("bravo", read(new File(out, "b.txt")));
    }

    @Test
    public void aTakenFolderNameGetsANumber() throws Exception {
        assertTrue(new File(dest, "photos").mkdir());
        File out = extract(zip("photos.zip"), null);
        assertEquals(new File(dest, "photos_1"), out);
        assertEquals("bravo", read(new File(out, "b.txt")));
    }

    @Test
    public void jarExtracts() throws Exception {
        File jar = tmp.newFile("lib.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("pkg/A.class"));
            out.write(bytes("class"));
        }
        assertEquals(2, FileUtils.getCompressFileType(new PathFileWrapper(jar.getAbsolutePath())));
        assertEquals("class", read(new File(extract(jar, null), "pkg/A.class")));
    }

    /** A RAR 4 archive of stored (uncompressed) files, laid out block by block as the format has it. */
    static byte[] rar(String[] names, String[] texts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        block(out, le(11).put((byte) 0x73).putShort((short) 0).putShort((short) 13));
        for (int i = 0; i < names.length; i++) {
            byte[] name = bytes(names[i]);
            byte[] data = bytes(texts[i]);
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(data);
            block(out, le(30 + name.length).put((byte) 0x74).putShort((short) 0x8000)
                    .putShort((short) (32 + name.length)).putInt(data.length).putInt(data.length).put((byte) 0)
                    .putInt((int) crc.getValue()).putInt(0x5b8c0000).put((byte) 20).put((byte) 0x30)
                    .putShort((short) name.length).putInt(0x20).put(name));
            out.writeBytes(data);
        }
        block(out, le(5).put((byte) 0x7b).putShort((short) 0x4000).putShort((short) 7));
        return out.toByteArray();
    }

    static java.nio.ByteBuffer le(int size) {
        return java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    /** One block: the low 16 bits of the CRC-32 of the rest of its header, then that rest. */
    static void block(java.io.ByteArrayOutputStream out, java.nio.ByteBuffer rest) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(rest.array());
        out.write((int) crc.getValue() & 0xff);
        out.write((int) (crc.getValue() >> 8) & 0xff);
        out.writeBytes(rest.array());
    }

    @Test
    public void rarExtracts() throws Exception {
        File rar = tmp.newFile("songs.rar");
        Files.write(rar.toPath(), rar(new String[]{"r.txt", "lyrics\\l.txt"}, new String[]{"romeo", "lima"}));
        assertEquals(4, FileUtils.getCompressFileType(new PathFileWrapper(rar.getAbsolutePath())));
        File out = extract(rar, null);
        assertEquals("romeo", read(new File(out, "r.txt")));
        assertEquals("lima", read(new File(out, "lyrics/l.txt")));
    }

    @Test
    public void sevenZipExtracts() throws Exception {
        File sz = tmp.newFile("notes.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(sz)) {
            File src = tmp.newFile("n.txt");
            Files.write(src.toPath(), bytes("november"));
            SevenZArchiveEntry entry = out.createArchiveEntry(src, "dir/n.txt");
            out.putArchiveEntry(entry);
            out.write(bytes("november"));
            out.closeArchiveEntry();
        }
        assertEquals("november", read(new File(extract(sz, null), "dir/n.txt")));
    }

    @Test
    public void sevenZipNamesWithQuotesExtract() throws Exception {
        File sz = tmp.newFile("Bob's notes.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(sz)) {
            for (String name : new String[]{"it's.txt", "b.txt"}) {
                out.putArchiveEntry(out.createArchiveEntry(tmp.newFile(name), name));
                out.write(bytes(name));
                out.closeArchiveEntry();
            }
        }
        File out = extract(sz, null, java.util.Collections.singletonList(new StringEntry("it's.txt", 8, false)));
        assertEquals("it's.txt", read(new File(out, "it's.txt")));
        assertFalse(new File(out, "b.txt").exists());
    }

    @Test
    public void passwordZipAsksAndExtractsWithTheRightOne() throws Exception {
        File secret = tmp.newFile("s.txt");
        Files.write(secret.toPath(), bytes("sierra"));
        File zip = new File(tmp.getRoot(), "locked.zip");
        lockedZip(secret, zip);

        BaseFileBean source = new PathFileWrapper(zip.getAbsolutePath());
        DecompressHelper helper = CompressorFactory.FACTORY.createDecompressor(FileUtils.getCompressFileType(source));
        assertTrue(helper.canDecompress(source));
        assertFalse(helper.validateFile(source, "wrong"));
        assertTrue(helper.validateFile(source, "open"));
        assertEquals("sierra", read(new File(extract(zip, "open"), "s.txt")));
    }

    @Test
    public void aSelectedFolderExtractsOnlyItsOwnEntries() throws Exception {
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("docs/a.txt"));
            out.write(bytes("alpha"));
            out.putNextEntry(new ZipEntry("old/docs/b.txt"));
            out.write(bytes("bravo"));
        }
        File out = extract(zip, null, java.util.Collections.singletonList(new ZipFileEntry(new ZipEntry("docs/"))));
        assertEquals("alpha", read(new File(out, "docs/a.txt")));
        assertFalse(new File(out, "old/docs/b.txt").exists());
    }

    @Test
    public void previewNamesAnEntryStoredWithBackslashesByItsLastPart() throws Exception {
        File zip = tmp.newFile("win.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs\\a.txt"));
            out.write(bytes("alpha"));
        }
        BaseFileBean source = new PathFileWrapper(zip.getAbsolutePath());
        DecompressHelper helper = CompressorFactory.FACTORY.createDecompressor(FileUtils.getCompressFileType(source));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object files : ((java.util.Map<?, ?>) helper.scanFiles(source).getSecond()).values()) {
            for (Object file : (java.util.List<?>) files) {
                names.add(((BaseFileBean) file).getDisplayName());
            }
        }
        assertTrue(names.toString(), names.contains("a.txt"));
    }

    @Test
    public void typeComesFromTheMagicBytesOrTheExtension() throws Exception {
        File zipNamedOdd = zip("archive.dat");
        File rar = tmp.newFile("r.bin");
        Files.write(rar.toPath(), bytes("Rar!\u001a\u0007\u0000"));
        File sevenZ = tmp.newFile("x.7z");
        Files.write(sevenZ.toPath(), bytes("7z"));
        File text = tmp.newFile("t.zip");
        Files.write(text.toPath(), bytes("plain"));

        assertEquals(1, FileUtils.getCompressFileType(new PathFileWrapper(zipNamedOdd.getAbsolutePath())));
        assertEquals(4, FileUtils.getCompressFileType(new PathFileWrapper(rar.getAbsolutePath())));
        assertEquals(5, FileUtils.getCompressFileType(new PathFileWrapper(sevenZ.getAbsolutePath())));
        assertEquals(100, FileUtils.getCompressFileType(new PathFileWrapper(text.getAbsolutePath())));
        assertTrue(CompressorFactory.FACTORY.createDecompressor(4) instanceof RarDecompressHelper);
        assertTrue(CompressorFactory.FACTORY.createDecompressor(5) instanceof P7zipDecompressHelper);
    }
}
