import javax.microedition.lcdui.Image;

/**
 * Document template skin.
 */
final class h {

	/** Component styles. */
	e[] Code = null;

	/** Title area style. */
	e Code_2 = null;

	/** Footnote area style. */
	e StackMap = null;

	/** Border areas style. */
	e gc = null;

	/** Shape icons style. */
	e run = null;

	/** Selected item style. */
	e open = null;

	/** Text data style. */
	private e read = null;


	/**
	 * Create the skin based on the default definition.
	 * @return new skin initialized with the default one
	 */
	static h Code() {
		h result;

		/* Set defaults. */
		(result = new h()).Code = newItemArray();
		(result.Code_2 = new e()).append = 2;
		result.Code_2.start = 1;
		result.Code_2.sleep = 0;
		// Colors here are 0xRRGGBB ints: 16777215 is 0xFFFFFF and 7829367 is 0x777777.
		result.Code_2.paint = 16777215;
		result.Code_2.close = 0;
		result.Code_2.size = 0;
		result.Code_2.open = 7829367;
		result.Code_2.read = 0;
		(result.StackMap = new e()).Code_3 = null;
		result.StackMap.append = 2;
		result.StackMap.start = 1;
		result.StackMap.sleep = 0;
		result.StackMap.paint = 16777215;
		result.StackMap.close = 0;
		result.StackMap.size = 0;
		result.StackMap.open = 16777215;
		result.StackMap.read = 0;
		result.gc = newItem(0, 0, 0, 0, 16777215, 0, 0, 16777215);
		result.run = newItem(1, 1, 0, 0, 16777215, 0, 0, 0);
		(result.open = new e()).Code_6 = newItemArray();
		result.open.Code_6[8] = newItem(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.open.Code_6[9] = newItem(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		// Entry 5 is all zeros, so its color and background are 0x000000.
		result.open.Code_6[5] = newItem(0, 0, 0, 0, 0, 0, 0, 0);
		result.open.StackMap_4 = newItemArray();
		result.open.StackMap_4[8] = newItem(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.open.StackMap_4[9] = newItem(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		result.open.StackMap_4[5] = newItem(0, 0, 0, 0, 0, 0, 0, 0);
		result.open.Code_3 = null;
		result.open.start = 1;
		result.open.paint = 16777215;
		result.open.close = 0;
		// 16711680 is 0xFF0000.
		result.open.read = 16711680;
		(result.read = new e()).Code_3 = null;
		result.read.Code_4 = null;
		result.read.run = 0;
		result.read.gc = 0;
		// 4608 is 0x1200.
		result.read.StackMap = 4608;
		return result;
	}


	/**
	 * Create new non-selected/normal styles.
	 * @return base array of styles
	 */
	private static e[] newItemArray() {
		e[] result;
		int i;

		// Ten entries, indexes 0 to 9; callers index parts, subItems and altItems up to 9.
		result = new e[10];
		i = 10;
		// Pre-decrement fills from index 9 down to 0, each with its own Style so later edits to
		// one entry do not affect another.
		while (--i >= 0) {
			result[i] = newItem(2, 1, 0, 0, 16777215, 0, 0, 12839155);
		}
		// Entries 8 and 9 differ from the rest: entry 8 gets align 0, and both get kind 0.
		result[8].start = 0;
		result[9].append = result[8].append = 0;
		return result;
	}


	/**
	 * Create a new copy of the given one.
	 * @param src source skin to copy
	 * @return new skin, copy of the given one
	 */
	static h Code(h src) {
		h result;

		/* Copy values. */
		result = Code();
		result.Code[2].append = src.Code[2].append;
		result.Code[2].size = src.Code[2].size;
		result.Code[1].append = src.Code[1].append;
		result.Code[1].start = src.Code[1].start;
		result.Code[1].sleep = src.Code[1].sleep;
		result.Code[1].close = src.Code[1].close;
		result.Code[1].paint = src.Code[1].paint;
		result.Code[1].size = src.Code[1].size;
		result.Code[1].read = src.Code[1].read;
		result.Code[1].open = src.Code[1].open;
		result.Code[3].append = src.Code[3].append;
		result.Code[3].start = src.Code[3].start;
		result.Code[3].sleep = src.Code[3].sleep;
		result.Code[3].close = src.Code[3].close;
		result.Code[3].paint = src.Code[3].paint;
		result.Code[3].size = src.Code[3].size;
		result.Code[3].read = src.Code[3].read;
		result.Code[3].open = src.Code[3].open;
		result.Code[4].append = src.Code[4].append;
		result.Code[4].start = src.Code[4].start;
		result.Code[4].sleep = src.Code[4].sleep;
		result.Code[4].close = src.Code[4].close;
		result.Code[4].paint = src.Code[4].paint;
		result.Code[4].size = src.Code[4].size;
		result.Code[4].read = src.Code[4].read;
		result.Code[4].open = src.Code[4].open;
		result.Code[5].append = src.Code[5].append;
		result.Code[5].start = src.Code[5].start;
		result.Code[5].sleep = src.Code[5].sleep;
		result.Code[5].close = src.Code[5].close;
		result.Code[5].paint = src.Code[5].paint;
		result.Code[5].size = src.Code[5].size;
		result.Code[5].read = src.Code[5].read;
		result.Code[5].open = src.Code[5].open;
		result.Code[6].sleep = src.Code[6].sleep;
		result.Code[7].append = src.Code[7].append;
		result.Code[7].start = src.Code[7].start;
		result.Code[7].sleep = src.Code[7].sleep;
		result.Code[7].close = src.Code[7].close;
		result.Code[7].paint = src.Code[7].paint;
		result.Code[7].size = src.Code[7].size;
		result.Code[7].read = src.Code[7].read;
		result.Code[7].open = src.Code[7].open;
		result.Code[8].append = src.Code[8].append;
		result.Code[8].start = src.Code[8].start;
		result.Code[8].sleep = src.Code[8].sleep;
		result.Code[8].close = src.Code[8].close;
		result.Code[8].paint = src.Code[8].paint;
		result.Code[8].size = src.Code[8].size;
		result.Code[8].read = src.Code[8].read;
		result.Code[8].open = src.Code[8].open;
		result.Code[9].append = src.Code[9].append;
		result.Code[9].start = src.Code[9].start;
		result.Code[9].sleep = src.Code[9].sleep;
		result.Code[9].close = src.Code[9].close;
		result.Code[9].paint = src.Code[9].paint;
		result.Code[9].size = src.Code[9].size;
		result.Code[9].read = src.Code[9].read;
		result.Code[9].open = src.Code[9].open;
		result.run.append = src.run.append;
		result.run.start = src.run.start;
		result.run.sleep = src.run.sleep;
		result.run.paint = src.run.paint;
		result.run.size = src.run.size;
		result.run.read = src.run.read;
		result.run.open = src.run.open;
		result.open.append = src.open.append;
		result.open.start = src.open.start;
		result.open.sleep = src.open.sleep;
		result.open.paint = src.open.paint;
		result.open.close = src.open.close;
		result.open.read = src.open.read;
		result.open.Code_6[8].append = src.open.Code_6[8].append;
		result.open.Code_6[8].start = src.open.Code_6[8].start;
		result.open.Code_6[8].sleep = src.open.Code_6[8].sleep;
		result.open.Code_6[8].paint = src.open.Code_6[8].paint;
		result.open.Code_6[8].size = src.open.Code_6[8].size;
		result.open.Code_6[8].open = src.open.Code_6[8].open;
		result.open.Code_6[9].append = src.open.Code_6[9].append;
		result.open.Code_6[9].start = src.open.Code_6[9].start;
		result.open.Code_6[9].sleep = src.open.Code_6[9].sleep;
		result.open.Code_6[9].paint = src.open.Code_6[9].paint;
		result.open.Code_6[9].size = src.open.Code_6[9].size;
		result.open.Code_6[9].open = src.open.Code_6[9].open;
		result.open.Code_6[6].sleep = src.open.Code_6[6].sleep;
		// Only bottom and textColor of subItems[5] come from src, matching the subItems[5] keys
		// parse accepts.
		result.open.Code_6[5].close = src.open.Code_6[5].close;
		result.open.Code_6[5].read = src.open.Code_6[5].read;
		result.open.StackMap_4[8].append = src.open.StackMap_4[8].append;
		result.open.StackMap_4[8].start = src.open.StackMap_4[8].start;
		result.open.StackMap_4[8].sleep = src.open.StackMap_4[8].sleep;
		result.open.StackMap_4[8].paint = src.open.StackMap_4[8].paint;
		result.open.StackMap_4[8].size = src.open.StackMap_4[8].size;
		result.open.StackMap_4[8].open = src.open.StackMap_4[8].open;
		result.open.StackMap_4[9].append = src.open.StackMap_4[9].append;
		result.open.StackMap_4[9].start = src.open.StackMap_4[9].start;
		result.open.StackMap_4[9].sleep = src.open.StackMap_4[9].sleep;
		result.open.StackMap_4[9].paint = src.open.StackMap_4[9].paint;
		result.open.StackMap_4[9].size = src.open.StackMap_4[9].size;
		result.open.StackMap_4[9].open = src.open.StackMap_4[9].open;
		result.open.StackMap_4[6].sleep = src.open.StackMap_4[6].sleep;
		result.open.StackMap_4[5].close = src.open.StackMap_4[5].close;
		result.open.StackMap_4[5].read = src.open.StackMap_4[5].read;
		// The image reference is shared with src, so both skins point at the same Image.
		result.open.Code_3 = src.open.Code_3;
		result.Code_2.append = src.Code_2.append;
		result.Code_2.start = src.Code_2.start;
		result.Code_2.sleep = src.Code_2.sleep;
		result.Code_2.paint = src.Code_2.paint;
		result.Code_2.close = src.Code_2.close;
		result.Code_2.size = src.Code_2.size;
		result.Code_2.open = src.Code_2.open;
		result.Code_2.read = src.Code_2.read;
		result.StackMap.append = src.StackMap.append;
		result.StackMap.start = src.StackMap.start;
		result.StackMap.sleep = src.StackMap.sleep;
		result.StackMap.paint = src.StackMap.paint;
		result.StackMap.close = src.StackMap.close;
		result.StackMap.size = src.StackMap.size;
		result.StackMap.open = src.StackMap.open;
		result.StackMap.read = src.StackMap.read;
		result.StackMap.Code_3 = src.StackMap.Code_3;
		result.gc.append = src.gc.append;
		result.gc.start = src.gc.start;
		result.gc.sleep = src.gc.sleep;
		result.gc.paint = src.gc.paint;
		result.gc.close = src.gc.close;
		result.gc.size = src.gc.size;
		result.gc.open = src.gc.open;
		result.gc.read = src.gc.read;
		result.read.Code_3 = src.read.Code_3;
		result.read.run = src.read.run;
		result.read.gc = src.read.gc;
		result.read.StackMap = src.read.StackMap;
		// textData.lines and lineStarts are not copied, so the copy has none of the parsed lines
		// even when src does.
		result.read.Code_4 = src.read.Code_4;
		return result;
	}


	/**
	 * Create new empty item styles.
	 * @param kind kind of elements
	 * @param align alignment of elements
	 * @param spaceFore unused
	 * @param spaceAft unused
	 * @param color main color
	 * @param width unused
	 * @param bottom unused
	 * @param background background color
	 * @return new style
	 */
	private static e newItem(int kind, int align, int spaceFore, int spaceAft, int color, int width, int bottom, int background) {
		e result;

		// Only kind, align, color and background come from the arguments; spacing, bottom, width
		// and textColor are always 0 whatever is passed.
		result = new e();
		result.append = kind;
		result.start = align;
		result.sleep = 0;
		result.close = 0;
		result.paint = color;
		result.size = 0;
		result.read = 0;
		result.open = background;
		return result;
	}


	/**
	 * Create a new skin based on the given data.
	 * @param src unused
	 * @param srcRaw raw data to parse
	 * @param srcOffs offset to raw data
	 * @param srcLen data size
	 * @return new skin with values parsed from data
	 */
	static h parse(h src, byte[] srcRaw, int srcOffs, int srcLen) {
		h result;
		int srcStart;

		/* Prepare defaults. */
		result = Code();

		/* Parse values: 4-byte little-endian key followed by its value. */
		srcStart = srcOffs;
		try {
			int len;

			// The loop only checks that the key starts inside srcLen; a key or value that runs
			// past srcLen is still read from srcRaw. Running off the end of the array throws,
			// which the empty catch below turns into a stop with the values parsed so far kept.
			for (; srcOffs - srcStart < srcLen; ) {
				// Each key is read as four bytes, least significant first: bytes 0x01 0x02 0x00
				// 0x00 give 0x0201 = 513. Keys not matched by a case are skipped without consuming
				// a value, so the next four bytes are read as another key; a value whose key is
				// unknown is therefore misread as keys.
				switch ((srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24)) {
				case 701:
					// One-byte values are masked to 0..255 and never go negative.
					result.run.append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1105:
					result.open.StackMap_4[9].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1250:
					result.Code[3].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1538:
					// Four-byte values use the same little-endian order as the keys, so the top
					// byte is sign-bearing: 0xFF in the last byte gives a negative int.
					result.Code_2.paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1604:
					result.gc.start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1902:
					result.run.read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2185:
					result.Code_2.close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2533:
					result.run.open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2551:
					result.Code[3].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2665:
					result.Code[3].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 4096:
					result.Code[9].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 8666:
					result.gc.size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9244:
					result.open.Code_6[9].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9513:
					result.open.StackMap_4[9].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9944:
					result.Code[7].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12302:
					result.open.close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12433:
					result.Code[1].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 13235:
					result.Code[1].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 13508:
					result.Code[3].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 14973:
					result.Code[3].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 16005:
					result.open.paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 16519:
					result.Code[1].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17498:
					result.Code[8].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17583:
					result.Code_2.size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17973:
					result.open.StackMap_4[8].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18213:
					result.Code[8].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18862:
					result.Code[8].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18998:
					result.run.paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19153:
					result.Code[8].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19552:
					result.open.Code_6[5].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20006:
					result.open.Code_6[9].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20974:
					result.open.Code_6[9].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 21041:
					result.Code[5].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21560:
					result.open.StackMap_4[6].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21818:
					result.read.StackMap = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 23738:
					result.Code[5].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24223:
					result.open.Code_6[8].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24569:
					result.Code[5].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 25988:
					result.Code[2].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27145:
					result.open.start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 27174:
					result.open.Code_6[8].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27792:
					result.Code[5].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 28856:
					result.open.StackMap_4[5].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29060:
					result.open.StackMap_4[9].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29096:
					result.Code[5].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29129:
					result.open.StackMap_4[8].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 30589:
					result.open.Code_6[9].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31469:
					result.open.Code_6[8].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31473:
					result.Code[4].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31656:
					result.open.Code_6[8].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31821:
					result.open.Code_6[5].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31919:
					result.open.Code_6[9].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 32547:
					result.Code[5].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 32784:
					result.gc.read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33177:
					result.StackMap.size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33794:
					result.StackMap.read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33915:
					// String value: a 2-byte little-endian length, then that many UTF-8 bytes. The
					// offset argument srcOffs + 2 is evaluated before the two length reads advance
					// srcOffs, so it points just past the length; after the call srcOffs already
					// sits there and len moves it to the end of the string.
					result.read.Code_4 = new String(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8), "UTF-8");
					srcOffs += len;
					break;

				case 34830:
					result.open.StackMap_4[8].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 34833:
					result.Code[2].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35388:
					result.Code[1].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35465:
					result.StackMap.open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 35976:
					result.Code[8].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36050:
					result.Code[5].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36188:
					result.Code[8].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36506:
					result.Code[4].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36507:
					result.gc.open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 38389:
					result.StackMap.append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 38770:
					// Image value, laid out like the string value: 2-byte little-endian length,
					// then the encoded image bytes. Bytes that do not decode make createImage
					// throw, which ends parsing through the catch below and leaves the rest of the
					// data unread.
					result.StackMap.Code_3 = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 39089:
					result.Code[9].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 39845:
					result.open.Code_6[6].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 39965:
					result.Code[6].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 40979:
					result.Code_2.start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42032:
					result.Code_2.append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42641:
					result.Code[1].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 42941:
					result.Code[3].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43034:
					result.Code[1].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43318:
					result.Code[3].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45072:
					result.Code[7].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45372:
					result.Code[7].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45722:
					result.Code[4].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46089:
					result.Code[4].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46216:
					// Same length-prefixed image layout as the footer image; a failed decode stops
					// parsing here.
					result.open.Code_3 = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 46508:
					result.Code[4].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47303:
					result.run.start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 47505:
					result.Code_2.sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47746:
					result.Code[4].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47911:
					result.Code[4].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48795:
					result.Code[7].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48835:
					result.Code[5].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49079:
					result.Code[7].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49291:
					result.open.StackMap_4[9].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50240:
					result.StackMap.start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 50388:
					result.open.StackMap_4[8].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50390:
					result.Code[9].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50580:
					result.Code[9].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50620:
					result.open.read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51663:
					result.run.size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51805:
					result.Code[9].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52560:
					result.open.StackMap_4[8].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52604:
					result.open.StackMap_4[8].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53136:
					result.open.append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53655:
					result.gc.paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53752:
					result.Code[8].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53782:
					result.StackMap.paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53951:
					result.open.StackMap_4[5].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54758:
					result.Code[1].read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54792:
					result.open.StackMap_4[9].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 55126:
					result.Code_2.read = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55773:
					result.Code_2.open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55849:
					result.open.StackMap_4[9].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56025:
					result.open.sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56149:
					result.gc.append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 56173:
					result.Code[1].open = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56176:
					result.open.Code_6[9].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56477:
					result.StackMap.close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56643:
					result.Code[8].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56968:
					result.open.Code_6[8].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 57116:
					result.gc.close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58074:
					result.Code[7].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58329:
					// Same length-prefixed image layout; a failed decode stops parsing here.
					result.read.Code_3 = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 58536:
					result.gc.sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58770:
					result.run.sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59011:
					result.Code[4].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59142:
					result.Code[9].paint = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59789:
					result.Code[9].close = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 60023:
					result.Code[7].start = srcRaw[srcOffs++] & 0xFF;
					break;

				case 60322:
					result.Code[3].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62550:
					result.read.run = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62576:
					result.StackMap.sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63265:
					result.Code[9].sleep = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63382:
					result.Code[7].append = srcRaw[srcOffs++] & 0xFF;
					break;

				case 63596:
					result.read.gc = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 65363:
					result.open.Code_6[8].size = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;
				}
			}
		} catch (Exception err) {}

		/* Generate lines if required. */
		if (result.read.Code_4 != null) {
			String[] text;
			int seq, idx, cur, count, line;

			// The text is '|'-separated groups, each a name field, a line-count field, then that
			// many lines. Example: "a|2|x|y|b|1|z" gives lines {x, y, z} and lineStarts {0, 2}.
			text = a.StackMap(result.read.Code_4, '|', -1, -1, true, null);
			result.read.Code_4 = null;
			// Both arrays are sized to the field count, an upper bound on groups and on lines, and
			// trimmed once the real counts are known.
			cur = text.length;
			result.read.StackMap_3 = new int[cur];
			result.read.Code = new String[cur];
			count = 0;
			line = 0;
			idx = 0;
			while (idx < cur) {
				/* Skip the group name, then read its line count. */
				idx++;
				// A count field that is not a number throws NumberFormatException here; it is not
				// caught. A count larger than the fields left makes text[idx] go out of bounds,
				// also uncaught.
				seq = Integer.parseInt(text[idx++]);
				result.read.StackMap_3[count++] = line;
				while (--seq >= 0) {
					// Lines cannot hold a literal '|', since it splits fields, so U+1300 stands in
					// for it and is turned back into '|' here.
					result.read.Code[line] = text[idx].replace('\u1300', '|');
					idx++;
					line++;
				}
			}
			// Trim lineStarts to the number of groups; the assignment inside the call takes effect
			// before copying, while the first argument still refers to the old array.
			System.arraycopy(result.read.StackMap_3, 0, result.read.StackMap_3 = new int[count], 0, count);
			// Trim lines to the number of lines read, in the same way as lineStarts.
			System.arraycopy(result.read.Code, 0, result.read.Code = new String[line], 0, line);
		}
		return result;
	}

}
