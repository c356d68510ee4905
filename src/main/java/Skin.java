import javax.microedition.lcdui.Image;

/**
 * Document template skin.
 */
final class Skin {

	/** Component styles. */
	Style[] parts = null;

	/** Title area style. */
	Style titleStyle = null;

	/** Footnote area style. */
	Style footerStyle = null;

	/** Border areas style. */
	Style borderStyle = null;

	/** Shape icons style. */
	Style iconStyle = null;

	/** Selected item style. */
	Style selectedStyle = null;

	/** Text data style. */
	private Style textData = null;


	/**
	 * Create the skin based on the default definition.
	 * @return new skin initialized with the default one
	 */
	static Skin defaults() {
		Skin result;

		/* Set defaults. */
		(result = new Skin()).parts = newItemArray();
		(result.titleStyle = new Style()).kind = 2;
		result.titleStyle.align = 1;
		result.titleStyle.spacing = 0;
		// Colors here are 0xRRGGBB ints: 16777215 is 0xFFFFFF and 7829367 is 0x777777.
		result.titleStyle.color = 16777215;
		result.titleStyle.bottom = 0;
		result.titleStyle.width = 0;
		result.titleStyle.background = 7829367;
		result.titleStyle.textColor = 0;
		(result.footerStyle = new Style()).image = null;
		result.footerStyle.kind = 2;
		result.footerStyle.align = 1;
		result.footerStyle.spacing = 0;
		result.footerStyle.color = 16777215;
		result.footerStyle.bottom = 0;
		result.footerStyle.width = 0;
		result.footerStyle.background = 16777215;
		result.footerStyle.textColor = 0;
		result.borderStyle = newItem(0, 0, 0, 0, 16777215, 0, 0, 16777215);
		result.iconStyle = newItem(1, 1, 0, 0, 16777215, 0, 0, 0);
		(result.selectedStyle = new Style()).subItems = newItemArray();
		result.selectedStyle.subItems[8] = newItem(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.selectedStyle.subItems[9] = newItem(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		// Entry 5 is all zeros, so its color and background are 0x000000.
		result.selectedStyle.subItems[5] = newItem(0, 0, 0, 0, 0, 0, 0, 0);
		result.selectedStyle.altItems = newItemArray();
		result.selectedStyle.altItems[8] = newItem(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.selectedStyle.altItems[9] = newItem(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		result.selectedStyle.altItems[5] = newItem(0, 0, 0, 0, 0, 0, 0, 0);
		result.selectedStyle.image = null;
		result.selectedStyle.align = 1;
		result.selectedStyle.color = 16777215;
		result.selectedStyle.bottom = 0;
		// 16711680 is 0xFF0000.
		result.selectedStyle.textColor = 16711680;
		(result.textData = new Style()).image = null;
		result.textData.text = null;
		result.textData.bias = 0;
		result.textData.limit = 0;
		// 4608 is 0x1200.
		result.textData.mask = 4608;
		return result;
	}


	/**
	 * Create new non-selected/normal styles.
	 * @return base array of styles
	 */
	private static Style[] newItemArray() {
		Style[] result;
		int i;

		// Ten entries, indexes 0 to 9; callers index parts, subItems and altItems up to 9.
		result = new Style[10];
		i = 10;
		// Pre-decrement fills from index 9 down to 0, each with its own Style so later edits to
		// one entry do not affect another.
		while (--i >= 0) {
			result[i] = newItem(2, 1, 0, 0, 16777215, 0, 0, 12839155);
		}
		// Entries 8 and 9 differ from the rest: entry 8 gets align 0, and both get kind 0.
		result[8].align = 0;
		result[9].kind = result[8].kind = 0;
		return result;
	}


	/**
	 * Create a new copy of the given one.
	 * @param src source skin to copy
	 * @return new skin, copy of the given one
	 */
	static Skin copy(Skin src) {
		Skin result;

		/* Copy values. */
		result = defaults();
		result.parts[2].kind = src.parts[2].kind;
		result.parts[2].width = src.parts[2].width;
		result.parts[1].kind = src.parts[1].kind;
		result.parts[1].align = src.parts[1].align;
		result.parts[1].spacing = src.parts[1].spacing;
		result.parts[1].bottom = src.parts[1].bottom;
		result.parts[1].color = src.parts[1].color;
		result.parts[1].width = src.parts[1].width;
		result.parts[1].textColor = src.parts[1].textColor;
		result.parts[1].background = src.parts[1].background;
		result.parts[3].kind = src.parts[3].kind;
		result.parts[3].align = src.parts[3].align;
		result.parts[3].spacing = src.parts[3].spacing;
		result.parts[3].bottom = src.parts[3].bottom;
		result.parts[3].color = src.parts[3].color;
		result.parts[3].width = src.parts[3].width;
		result.parts[3].textColor = src.parts[3].textColor;
		result.parts[3].background = src.parts[3].background;
		result.parts[4].kind = src.parts[4].kind;
		result.parts[4].align = src.parts[4].align;
		result.parts[4].spacing = src.parts[4].spacing;
		result.parts[4].bottom = src.parts[4].bottom;
		result.parts[4].color = src.parts[4].color;
		result.parts[4].width = src.parts[4].width;
		result.parts[4].textColor = src.parts[4].textColor;
		result.parts[4].background = src.parts[4].background;
		result.parts[5].kind = src.parts[5].kind;
		result.parts[5].align = src.parts[5].align;
		result.parts[5].spacing = src.parts[5].spacing;
		result.parts[5].bottom = src.parts[5].bottom;
		result.parts[5].color = src.parts[5].color;
		result.parts[5].width = src.parts[5].width;
		result.parts[5].textColor = src.parts[5].textColor;
		result.parts[5].background = src.parts[5].background;
		result.parts[6].spacing = src.parts[6].spacing;
		result.parts[7].kind = src.parts[7].kind;
		result.parts[7].align = src.parts[7].align;
		result.parts[7].spacing = src.parts[7].spacing;
		result.parts[7].bottom = src.parts[7].bottom;
		result.parts[7].color = src.parts[7].color;
		result.parts[7].width = src.parts[7].width;
		result.parts[7].textColor = src.parts[7].textColor;
		result.parts[7].background = src.parts[7].background;
		result.parts[8].kind = src.parts[8].kind;
		result.parts[8].align = src.parts[8].align;
		result.parts[8].spacing = src.parts[8].spacing;
		result.parts[8].bottom = src.parts[8].bottom;
		result.parts[8].color = src.parts[8].color;
		result.parts[8].width = src.parts[8].width;
		result.parts[8].textColor = src.parts[8].textColor;
		result.parts[8].background = src.parts[8].background;
		result.parts[9].kind = src.parts[9].kind;
		result.parts[9].align = src.parts[9].align;
		result.parts[9].spacing = src.parts[9].spacing;
		result.parts[9].bottom = src.parts[9].bottom;
		result.parts[9].color = src.parts[9].color;
		result.parts[9].width = src.parts[9].width;
		result.parts[9].textColor = src.parts[9].textColor;
		result.parts[9].background = src.parts[9].background;
		result.iconStyle.kind = src.iconStyle.kind;
		result.iconStyle.align = src.iconStyle.align;
		result.iconStyle.spacing = src.iconStyle.spacing;
		result.iconStyle.color = src.iconStyle.color;
		result.iconStyle.width = src.iconStyle.width;
		result.iconStyle.textColor = src.iconStyle.textColor;
		result.iconStyle.background = src.iconStyle.background;
		result.selectedStyle.kind = src.selectedStyle.kind;
		result.selectedStyle.align = src.selectedStyle.align;
		result.selectedStyle.spacing = src.selectedStyle.spacing;
		result.selectedStyle.color = src.selectedStyle.color;
		result.selectedStyle.bottom = src.selectedStyle.bottom;
		result.selectedStyle.textColor = src.selectedStyle.textColor;
		result.selectedStyle.subItems[8].kind = src.selectedStyle.subItems[8].kind;
		result.selectedStyle.subItems[8].align = src.selectedStyle.subItems[8].align;
		result.selectedStyle.subItems[8].spacing = src.selectedStyle.subItems[8].spacing;
		result.selectedStyle.subItems[8].color = src.selectedStyle.subItems[8].color;
		result.selectedStyle.subItems[8].width = src.selectedStyle.subItems[8].width;
		result.selectedStyle.subItems[8].background = src.selectedStyle.subItems[8].background;
		result.selectedStyle.subItems[9].kind = src.selectedStyle.subItems[9].kind;
		result.selectedStyle.subItems[9].align = src.selectedStyle.subItems[9].align;
		result.selectedStyle.subItems[9].spacing = src.selectedStyle.subItems[9].spacing;
		result.selectedStyle.subItems[9].color = src.selectedStyle.subItems[9].color;
		result.selectedStyle.subItems[9].width = src.selectedStyle.subItems[9].width;
		result.selectedStyle.subItems[9].background = src.selectedStyle.subItems[9].background;
		result.selectedStyle.subItems[6].spacing = src.selectedStyle.subItems[6].spacing;
		// Only bottom and textColor of subItems[5] come from src, matching the subItems[5] keys
		// parse accepts.
		result.selectedStyle.subItems[5].bottom = src.selectedStyle.subItems[5].bottom;
		result.selectedStyle.subItems[5].textColor = src.selectedStyle.subItems[5].textColor;
		result.selectedStyle.altItems[8].kind = src.selectedStyle.altItems[8].kind;
		result.selectedStyle.altItems[8].align = src.selectedStyle.altItems[8].align;
		result.selectedStyle.altItems[8].spacing = src.selectedStyle.altItems[8].spacing;
		result.selectedStyle.altItems[8].color = src.selectedStyle.altItems[8].color;
		result.selectedStyle.altItems[8].width = src.selectedStyle.altItems[8].width;
		result.selectedStyle.altItems[8].background = src.selectedStyle.altItems[8].background;
		result.selectedStyle.altItems[9].kind = src.selectedStyle.altItems[9].kind;
		result.selectedStyle.altItems[9].align = src.selectedStyle.altItems[9].align;
		result.selectedStyle.altItems[9].spacing = src.selectedStyle.altItems[9].spacing;
		result.selectedStyle.altItems[9].color = src.selectedStyle.altItems[9].color;
		result.selectedStyle.altItems[9].width = src.selectedStyle.altItems[9].width;
		result.selectedStyle.altItems[9].background = src.selectedStyle.altItems[9].background;
		result.selectedStyle.altItems[6].spacing = src.selectedStyle.altItems[6].spacing;
		result.selectedStyle.altItems[5].bottom = src.selectedStyle.altItems[5].bottom;
		result.selectedStyle.altItems[5].textColor = src.selectedStyle.altItems[5].textColor;
		// The image reference is shared with src, so both skins point at the same Image.
		result.selectedStyle.image = src.selectedStyle.image;
		result.titleStyle.kind = src.titleStyle.kind;
		result.titleStyle.align = src.titleStyle.align;
		result.titleStyle.spacing = src.titleStyle.spacing;
		result.titleStyle.color = src.titleStyle.color;
		result.titleStyle.bottom = src.titleStyle.bottom;
		result.titleStyle.width = src.titleStyle.width;
		result.titleStyle.background = src.titleStyle.background;
		result.titleStyle.textColor = src.titleStyle.textColor;
		result.footerStyle.kind = src.footerStyle.kind;
		result.footerStyle.align = src.footerStyle.align;
		result.footerStyle.spacing = src.footerStyle.spacing;
		result.footerStyle.color = src.footerStyle.color;
		result.footerStyle.bottom = src.footerStyle.bottom;
		result.footerStyle.width = src.footerStyle.width;
		result.footerStyle.background = src.footerStyle.background;
		result.footerStyle.textColor = src.footerStyle.textColor;
		result.footerStyle.image = src.footerStyle.image;
		result.borderStyle.kind = src.borderStyle.kind;
		result.borderStyle.align = src.borderStyle.align;
		result.borderStyle.spacing = src.borderStyle.spacing;
		result.borderStyle.color = src.borderStyle.color;
		result.borderStyle.bottom = src.borderStyle.bottom;
		result.borderStyle.width = src.borderStyle.width;
		result.borderStyle.background = src.borderStyle.background;
		result.borderStyle.textColor = src.borderStyle.textColor;
		result.textData.image = src.textData.image;
		result.textData.bias = src.textData.bias;
		result.textData.limit = src.textData.limit;
		result.textData.mask = src.textData.mask;
		// textData.lines and lineStarts are not copied, so the copy has none of the parsed lines
		// even when src does.
		result.textData.text = src.textData.text;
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
	private static Style newItem(int kind, int align, int spaceFore, int spaceAft, int color, int width, int bottom, int background) {
		Style result;

		// Only kind, align, color and background come from the arguments; spacing, bottom, width
		// and textColor are always 0 whatever is passed.
		result = new Style();
		result.kind = kind;
		result.align = align;
		result.spacing = 0;
		result.bottom = 0;
		result.color = color;
		result.width = 0;
		result.textColor = 0;
		result.background = background;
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
	static Skin parse(Skin src, byte[] srcRaw, int srcOffs, int srcLen) {
		Skin result;
		int srcStart;

		/* Prepare defaults. */
		result = defaults();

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
					result.iconStyle.kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1105:
					result.selectedStyle.altItems[9].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1250:
					result.parts[3].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1538:
					// Four-byte values use the same little-endian order as the keys, so the top
					// byte is sign-bearing: 0xFF in the last byte gives a negative int.
					result.titleStyle.color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1604:
					result.borderStyle.align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1902:
					result.iconStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2185:
					result.titleStyle.bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2533:
					result.iconStyle.background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2551:
					result.parts[3].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2665:
					result.parts[3].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 4096:
					result.parts[9].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 8666:
					result.borderStyle.width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9244:
					result.selectedStyle.subItems[9].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9513:
					result.selectedStyle.altItems[9].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9944:
					result.parts[7].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12302:
					result.selectedStyle.bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12433:
					result.parts[1].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 13235:
					result.parts[1].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 13508:
					result.parts[3].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 14973:
					result.parts[3].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 16005:
					result.selectedStyle.color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 16519:
					result.parts[1].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17498:
					result.parts[8].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17583:
					result.titleStyle.width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17973:
					result.selectedStyle.altItems[8].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18213:
					result.parts[8].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18862:
					result.parts[8].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18998:
					result.iconStyle.color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19153:
					result.parts[8].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19552:
					result.selectedStyle.subItems[5].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20006:
					result.selectedStyle.subItems[9].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20974:
					result.selectedStyle.subItems[9].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 21041:
					result.parts[5].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21560:
					result.selectedStyle.altItems[6].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21818:
					result.textData.mask = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 23738:
					result.parts[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24223:
					result.selectedStyle.subItems[8].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24569:
					result.parts[5].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 25988:
					result.parts[2].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27145:
					result.selectedStyle.align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 27174:
					result.selectedStyle.subItems[8].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27792:
					result.parts[5].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 28856:
					result.selectedStyle.altItems[5].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29060:
					result.selectedStyle.altItems[9].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29096:
					result.parts[5].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29129:
					result.selectedStyle.altItems[8].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 30589:
					result.selectedStyle.subItems[9].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31469:
					result.selectedStyle.subItems[8].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31473:
					result.parts[4].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31656:
					result.selectedStyle.subItems[8].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31821:
					result.selectedStyle.subItems[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31919:
					result.selectedStyle.subItems[9].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 32547:
					result.parts[5].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 32784:
					result.borderStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33177:
					result.footerStyle.width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33794:
					result.footerStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33915:
					// String value: a 2-byte little-endian length, then that many UTF-8 bytes. The
					// offset argument srcOffs + 2 is evaluated before the two length reads advance
					// srcOffs, so it points just past the length; after the call srcOffs already
					// sits there and len moves it to the end of the string.
					result.textData.text = new String(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8), "UTF-8");
					srcOffs += len;
					break;

				case 34830:
					result.selectedStyle.altItems[8].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 34833:
					result.parts[2].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35388:
					result.parts[1].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35465:
					result.footerStyle.background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 35976:
					result.parts[8].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36050:
					result.parts[5].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36188:
					result.parts[8].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36506:
					result.parts[4].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36507:
					result.borderStyle.background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 38389:
					result.footerStyle.kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 38770:
					// Image value, laid out like the string value: 2-byte little-endian length,
					// then the encoded image bytes. Bytes that do not decode make createImage
					// throw, which ends parsing through the catch below and leaves the rest of the
					// data unread.
					result.footerStyle.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 39089:
					result.parts[9].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 39845:
					result.selectedStyle.subItems[6].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 39965:
					result.parts[6].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 40979:
					result.titleStyle.align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42032:
					result.titleStyle.kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42641:
					result.parts[1].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 42941:
					result.parts[3].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43034:
					result.parts[1].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43318:
					result.parts[3].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45072:
					result.parts[7].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45372:
					result.parts[7].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45722:
					result.parts[4].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46089:
					result.parts[4].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46216:
					// Same length-prefixed image layout as the footer image; a failed decode stops
					// parsing here.
					result.selectedStyle.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 46508:
					result.parts[4].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47303:
					result.iconStyle.align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 47505:
					result.titleStyle.spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47746:
					result.parts[4].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47911:
					result.parts[4].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48795:
					result.parts[7].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48835:
					result.parts[5].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49079:
					result.parts[7].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49291:
					result.selectedStyle.altItems[9].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50240:
					result.footerStyle.align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 50388:
					result.selectedStyle.altItems[8].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50390:
					result.parts[9].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50580:
					result.parts[9].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50620:
					result.selectedStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51663:
					result.iconStyle.width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51805:
					result.parts[9].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52560:
					result.selectedStyle.altItems[8].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52604:
					result.selectedStyle.altItems[8].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53136:
					result.selectedStyle.kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53655:
					result.borderStyle.color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53752:
					result.parts[8].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53782:
					result.footerStyle.color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53951:
					result.selectedStyle.altItems[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54758:
					result.parts[1].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54792:
					result.selectedStyle.altItems[9].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 55126:
					result.titleStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55773:
					result.titleStyle.background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55849:
					result.selectedStyle.altItems[9].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56025:
					result.selectedStyle.spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56149:
					result.borderStyle.kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 56173:
					result.parts[1].background = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56176:
					result.selectedStyle.subItems[9].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56477:
					result.footerStyle.bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56643:
					result.parts[8].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56968:
					result.selectedStyle.subItems[8].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 57116:
					result.borderStyle.bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58074:
					result.parts[7].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58329:
					// Same length-prefixed image layout; a failed decode stops parsing here.
					result.textData.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 58536:
					result.borderStyle.spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58770:
					result.iconStyle.spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59011:
					result.parts[4].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59142:
					result.parts[9].color = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59789:
					result.parts[9].bottom = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 60023:
					result.parts[7].align = srcRaw[srcOffs++] & 0xFF;
					break;

				case 60322:
					result.parts[3].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62550:
					result.textData.bias = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62576:
					result.footerStyle.spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63265:
					result.parts[9].spacing = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63382:
					result.parts[7].kind = srcRaw[srcOffs++] & 0xFF;
					break;

				case 63596:
					result.textData.limit = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 65363:
					result.selectedStyle.subItems[8].width = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;
				}
			}
		} catch (Exception err) {}

		/* Generate lines if required. */
		if (result.textData.text != null) {
			String[] text;
			int seq, idx, cur, count, line;

			// The text is '|'-separated groups, each a name field, a line-count field, then that
			// many lines. Example: "a|2|x|y|b|1|z" gives lines {x, y, z} and lineStarts {0, 2}.
			text = StringUtil.split(result.textData.text, '|', -1, -1, true, null);
			result.textData.text = null;
			// Both arrays are sized to the field count, an upper bound on groups and on lines, and
			// trimmed once the real counts are known.
			cur = text.length;
			result.textData.lineStarts = new int[cur];
			result.textData.lines = new String[cur];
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
				result.textData.lineStarts[count++] = line;
				while (--seq >= 0) {
					// Lines cannot hold a literal '|', since it splits fields, so U+1300 stands in
					// for it and is turned back into '|' here.
					result.textData.lines[line] = text[idx].replace('\u1300', '|');
					idx++;
					line++;
				}
			}
			// Trim lineStarts to the number of groups; the assignment inside the call takes effect
			// before copying, while the first argument still refers to the old array.
			System.arraycopy(result.textData.lineStarts, 0, result.textData.lineStarts = new int[count], 0, count);
			// Trim lines to the number of lines read, in the same way as lineStarts.
			System.arraycopy(result.textData.lines, 0, result.textData.lines = new String[line], 0, line);
		}
		return result;
	}

}
