/*
 * Reads a binary resource pack, from the application's bundled resources or from
 * MainCanvas.readStore, into MIDI players, images with their sizes, a flat table of UTF-8 strings
 * split into groups, and a default skin. Records follow the header in the order MIDI, image,
 * string group, extra, each holding little-endian ids and absolute offsets into the same byte
 * array. When MainCanvas.resourcePack is already set, a new pack may only supply string groups
 * matching the loaded ones. isUpToDate reports whether a pack is bundled or stored with the given
 * version.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Parser class for parsing resource pack files
 */
final class ResourcePack {
    /**
     * Indexed by image record id; widths and heights are grown alongside and cache each image's
     * size.
     */
    Image[] images = null;
    int[] widths = null;
    int[] heights = null;
    /**
     * All string groups laid end to end; groupOffsets[g] is the index of group g's first string,
     * and currentGroup picks the group InputScreen takes its command labels from.
     */
    String[] strings = null;
    int[] groupOffsets = null;
    Player[] players = null;
    int currentGroup = 0;
    Skin skin = null;

    /**
     * Counts the bits needed for a non-negative value: 0 gives 0, 5 gives 3, 8 gives 4. The
     * loaders size arrays as 1 << bitLength(id), which is always above id.
     */
    private static int bitLength(int value) {
        int length = 0;
        while ((value >> length) != 0) {
            length++;
        }
        return length;
    }

    /**
     * Loads a pack as a bundled resource, or through MainCanvas.readStore when none is found.
     * Returns null if neither yields bytes. The header at base holds four one-byte record counts,
     * then the records follow from base + 4.
     */
    static ResourcePack load(Owner owner, int type, String packLang, String version, int resourceOffset)
            throws IOException, MediaException {
        byte[] packBin = null;
        int base = 0;
        // Type 1 packs use packLang itself as the file name instead of this composed name.
        String fileName = new StringBuffer().append(packLang).append('_').append(version).append('_').append("240x255_mid").append(".bin").toString();
        if (type == 1) {
            fileName = packLang;
        }
        InputStream ins = null;
        try {
            int returned;
            ins = MainCanvas.canvas.getClass()
                    .getResourceAsStream(new StringBuffer().append('/').append(fileName).toString());
            if (ins != null) {
                // 24-bit little-endian length header
                int resLength = ins.read() & 0xFF | (ins.read() & 0xFF) << 8 | (ins.read() & 0xFF) << 16;
                // The three length bytes are not stored in packBin, so offsets in the records
                // index from the byte after them.
                packBin = new byte[resLength];

                returned = 1;
                int totalRead = 0;
                // Reads until read() returns 0 or -1. A -1 at end of stream is still added to
                // totalRead, which is harmless because the loop then stops.
                while (returned > 0) {
                    returned = ins.read(packBin, totalRead, packBin.length - totalRead);
                    totalRead += returned;
                }
                Utils.closeQuietly(ins);
            }
        } catch (Exception e) {
            // Any failure while reading drops the partial data, so the store is tried instead.
            packBin = null;
        }
        try {
            if (packBin == null) {
                packBin = MainCanvas.readStore(packLang, 0, -1);
            }
        } catch (Exception e2) {
        }
        if (packBin == null) {
            return null;
        }

        // A positive resourceOffset moves only the header; record offsets stay absolute positions
        // in packBin.
        if (resourceOffset > 0) {
            base = resourceOffset;
        }
        int offset = base + 4;

        ResourcePack pack;
        (pack = new ResourcePack()).players = new Player[0];
        pack.images = new Image[0];
        pack.widths = new int[0];
        pack.heights = new int[0];
        pack.strings = new String[0];
        pack.skin = Skin.createDefault();
        // Setup MIDI Records
        int midiCount = packBin[base] & 0xFF;
        while (--midiCount >= 0) {
            int id = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8;
            int dataOffset = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8 | (packBin[offset++] & 0xFF) << 16;
            int dataLength = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8
                    | (packBin[offset++] & 0xFF) << 16;
            if (id >= pack.players.length) {
                // E.g. id 5 with a 4-slot array grows it to 8 slots, keeping existing entries at
                // their indexes.
                int newLength = 1 << bitLength(id);
                int oldLength = pack.players.length;
                System.arraycopy(pack.players, 0, pack.players = new Player[newLength], 0, oldLength);
            }

            byte[] midiData = new byte[dataLength];

            System.arraycopy(packBin, dataOffset, midiData, 0, dataLength);
            ByteArrayInputStream midiStream = new ByteArrayInputStream(midiData);
            pack.players[id] = Manager.createPlayer(midiStream, "audio/midi");
        }
        // Setup Image Records
        int imageCount = packBin[base + 1] & 0xFF;
        // Image records use the same 8-byte layout; each image is decoded straight from packBin.
        while (--imageCount >= 0) {
            int id = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8;
            int dataOffset = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8 | (packBin[offset++] & 0xFF) << 16;
            int dataLength = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8
                    | (packBin[offset++] & 0xFF) << 16;
            if (id >= pack.images.length) {
                int newLength = 1 << bitLength(id);
                int oldLength = pack.images.length;
                System.arraycopy(pack.images, 0, pack.images = new Image[newLength], 0, oldLength);
                System.arraycopy(pack.widths, 0, pack.widths = new int[newLength], 0, oldLength);
                System.arraycopy(pack.heights, 0, pack.heights = new int[newLength], 0, oldLength);
            }
            pack.images[id] = Image.createImage(packBin, dataOffset, dataLength);
            pack.widths[id] = pack.images[id].getWidth();
            pack.heights[id] = pack.images[id].getHeight();
        }
        // Setup Resource String Records
        int stringGroupCount = packBin[base + 2] & 0xFF;
        if (MainCanvas.resourcePack == null) {
            // The offset table is made once for all groups. With no loaded pack it is sized by the
            // group count, and recordId must be below that count.
            pack.groupOffsets = new int[stringGroupCount];
        } else {
            // With a pack already loaded, the table keeps that pack's group count, so recordId
            // must be below it.
            pack.groupOffsets = new int[MainCanvas.resourcePack.groupOffsets.length];
        }
        while (--stringGroupCount >= 0) {
            // Each group record is 12 bytes: a 2-byte id, a 2-byte string count, and the 3-byte
            // offset and 3-byte length of its UTF-8 text.
            int recordId = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8;
            int stringCount = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8;
            int stringOffset = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8
                    | (packBin[offset++] & 0xFF) << 16;
            int stringLength = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8
                    | (packBin[offset++] & 0xFF) << 16;

            int count = 0;

            // Sized to the next power of two above stringCount, e.g. 10 strings get 16 slots;
            // every slot is appended, so the next group starts 16 entries later.
            String[] strList = new String[1 << bitLength(stringCount)];
            try {
                // A decode or parse failure leaves count at 0, so the group is skipped.
                count = Utils.parseStringTable(strList, new String(packBin, stringOffset, stringLength, "UTF-8"));
            } catch (Exception e) {
            }
            if (count > 0) {
                // When a pack is already loaded, only accept groups whose first string matches a
                // loaded group
                boolean canAdd = true;
                if (MainCanvas.resourcePack != null) {
                    int groupIndex = MainCanvas.resourcePack.groupOffsets.length;
                    canAdd = false;
                    while (--groupIndex >= 0) {
                        // One match between this group's first string and any loaded group's first
                        // string is enough to accept it.
                        if (MainCanvas.resourcePack.strings[MainCanvas.resourcePack.groupOffsets[groupIndex]].equals(strList[0])) {
                            canAdd = true;
                        }
                    }
                }
                if (canAdd) {
                    int oldLength = pack.strings.length;
                    System.arraycopy(pack.strings, 0, pack.strings = new String[oldLength + strList.length], 0, oldLength);
                    System.arraycopy(strList, 0, pack.strings, oldLength, strList.length);
                    pack.groupOffsets[recordId] = oldLength;
                }
            }
        }

        // Setup remaining records, only handled for type 1
        int extraCount = packBin[base + 3] & 0xFF;
        while (--extraCount >= 0) {
            int recordId = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8;
            int dataOffset = packBin[offset++] & 0xFF | (packBin[offset++] & 0xFF) << 8 | (packBin[offset++] & 0xFF) << 16;
            // Extra records are also 8 bytes; their last three bytes are skipped unread.
            offset++;
            offset++;
            offset++;
            switch (type) {
                case 1:
                    // Only type 1 packs pass these records to MainCanvas.applySkinRecord; other
                    // types read past them.
                    MainCanvas.applySkinRecord(type, pack, packBin, recordId, dataOffset);
                    break;
                default:
                    break;
            }
        }
        return pack;
    }

    /**
     * Returns true when the bundled pack file exists. Otherwise it compares the first two bytes
     * from MainCanvas.readStore with the version, e.g. bytes 1 and 2 give "1.2." and match version
     * "1.2".
     */
    static boolean isUpToDate(String packLang, String version, int type) {
        int status = 0;
        InputStream ins = null;
        // Builds the same bundled name as load, without the type 1 case; finding that resource
        // alone counts as up to date.
        String fileName = new StringBuffer().append(packLang).append('_').append(version).append('_').append("240x255_mid").append(".bin").toString();
        try {
            ins = MainCanvas.canvas.getClass()
                    .getResourceAsStream(new StringBuffer().append('/').append(fileName).toString());
            if (ins != null) {
                status = 1;
            }
            Utils.closeQuietly(ins);
        } catch (Exception e) {
        }
        if (status != 0) {
            return true;
        }
        // From here status 1 means not current, so a missing store gives false.
        status = 1;
        if (MainCanvas.storeExists(packLang, false)) {
            byte[] versionBin = MainCanvas.readStore(packLang, 0, 2);
            String versionString = "";
            // Each of the two version bytes is read unsigned and followed by a dot.
            for (int i = 0; i < 2; i++) {
                versionString = new StringBuffer().append(versionString)
                        .append(new StringBuffer().append(versionBin[i] & 0xFF).append('.').toString()).toString();
            }
            if (versionString.equals(new StringBuffer().append(version).append(".").toString())) {
                status = 0;
            }
        }
        return status == 0;
    }
}
