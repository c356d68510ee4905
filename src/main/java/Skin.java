/*
 * Holds a skin's visual styles as Element records and builds them in two ways. createDefault
 * assembles a fixed baseline, using newStyle for single Elements and newStyleArray for ten-entry
 * arrays. parse and copy both start from that baseline and then overwrite fields, so any field
 * they do not touch keeps its default value. parse reads a key/value byte stream into fields, then
 * splits the text value in textData.rightLabel into grouped lines stored in textData.strings and
 * textData.pixels. copy takes from another skin exactly the fields that parse has a key for, so
 * copying a parsed skin keeps every parsed value except the split lines.
 */
import javax.microedition.lcdui.Image;

/**
 * Document template skin.
 */
final class Skin {

	/** Component styles. */
	Element[] componentStyles = null;

	/** Input hint popup style. */
	Element inputHintStyle = null;

	/** Dialog box style. */
	Element dialogStyle = null;

	/** Tab strip style. */
	Element tabStyle = null;

	/** Scroll bar style. */
	Element scrollBarStyle = null;

	/** Soft-key bar and menu parts style. */
	Element softKeyBarStyle = null;

	/** Text data style. */
	private Element textData = null;


	/**
	 * Create the skin based on the default definition.
	 * @return new skin initialized with the default one
	 */
	static Skin createDefault() {
		// Each call allocates every Element and array afresh, so skins from separate calls share
		// no style objects, and parse and copy can overwrite fields without touching any other
		// skin. Fields not assigned here, such as softKeyBarStyle.capacity or textData.strings,
		// keep whatever initial values Element itself gives them.
		Skin result;

		/* Set defaults. */
		(result = new Skin()).componentStyles = newStyleArray();
		(result.inputHintStyle = new Element()).capacity = 2;
		// The input hint popup gets capacity 2 and count 1. Its fill is 0xFFFFFF normally and
		// 0x777777 when focused, and its border and text colours are 0 in both states.
		result.inputHintStyle.count = 1;
		result.inputHintStyle.borderColor = 0;
		result.inputHintStyle.fillColor = 16777215;
		result.inputHintStyle.textColor = 0;
		result.inputHintStyle.focusedBorderColor = 0;
		result.inputHintStyle.focusedFillColor = 7829367;
		result.inputHintStyle.focusedTextColor = 0;
		(result.dialogStyle = new Element()).image = null;
		// Unlike the input hint popup, the dialog keeps the same 0xFFFFFF fill whether focused or
		// not. Its image stays null unless parse meets the dialog image key or copy takes one from
		// a source skin.
		result.dialogStyle.capacity = 2;
		result.dialogStyle.count = 1;
		result.dialogStyle.borderColor = 0;
		result.dialogStyle.fillColor = 16777215;
		result.dialogStyle.textColor = 0;
		result.dialogStyle.focusedBorderColor = 0;
		result.dialogStyle.focusedFillColor = 16777215;
		result.dialogStyle.focusedTextColor = 0;
		// newStyle(0, 0, ...) gives the tab strip capacity 0 and count 0, with fillColor and
		// focusedFillColor both 0xFFFFFF; the border and text colour arguments passed here have no
		// effect.
		result.tabStyle = newStyle(0, 0, 0, 0, 16777215, 0, 0, 16777215);
		// The scroll bar gets capacity 1, count 1, fillColor 0xFFFFFF and focusedFillColor 0.
		result.scrollBarStyle = newStyle(1, 1, 0, 0, 16777215, 0, 0, 0);
		(result.softKeyBarStyle = new Element()).partStyles = newStyleArray();
		// Entries 8 and 9 are replaced outright, which also discards the capacity 0 and count 0
		// that newStyleArray gave them. Both now have capacity 2, count 1 and fill 0xFFFFFF, and
		// only their focused fill differs: 0xFFFFFF for entry 8 and 0xDDDDDD (14540253) for entry
		// 9.
		result.softKeyBarStyle.partStyles[8] = newStyle(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.softKeyBarStyle.partStyles[9] = newStyle(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		// Entry 5 is all zeros, so its fillColor and focusedFillColor are 0x000000.
		result.softKeyBarStyle.partStyles[5] = newStyle(0, 0, 0, 0, 0, 0, 0, 0);
		// elements is a second array, built the same way as partStyles and given the same three
		// replacements. The two start equal in value but hold distinct Element objects, and parse
		// and copy set each one through its own keys and statements.
		result.softKeyBarStyle.elements = newStyleArray();
		result.softKeyBarStyle.elements[8] = newStyle(2, 1, 0, 0, 16777215, 0, 0, 16777215);
		result.softKeyBarStyle.elements[9] = newStyle(2, 1, 0, 0, 16777215, 0, 0, 14540253);
		result.softKeyBarStyle.elements[5] = newStyle(0, 0, 0, 0, 0, 0, 0, 0);
		// The soft-key bar has no image until parse reads one. Its count is 1, fill 0xFFFFFF, text
		// 0 and focused text 0xFF0000, while its capacity, border colour and focused border and
		// fill colours are left at Element's initial values.
		result.softKeyBarStyle.image = null;
		result.softKeyBarStyle.count = 1;
		result.softKeyBarStyle.fillColor = 16777215;
		result.softKeyBarStyle.textColor = 0;
		result.softKeyBarStyle.focusedTextColor = 16711680;
		(result.textData = new Element()).image = null;
		// textData starts with no text and with zero tabHeight and tileHeight. Its strings and
		// pixels arrays are not created here; in this class only parse creates them, and only when
		// it has a text value to split.
		result.textData.rightLabel = null;
		result.textData.tabHeight = 0;
		result.textData.tileHeight = 0;
		// 4608 is only the default selectedIndex: parse replaces it when the stream holds its key,
		// and copy passes on the source's value.
		result.textData.selectedIndex = 4608;
		return result;
	}


	/**
	 * Create new non-selected/normal styles.
	 * @return base array of styles
	 */
	private static Element[] newStyleArray() {
		Element[] result;
		int i;

		// Ten entries, indexes 0 to 9; callers index componentStyles, partStyles and elements up to 9.
		result = new Element[10];
		i = 10;
		// Pre-decrement fills from index 9 down to 0, each with its own Element so later edits to
		// one entry do not affect another.
		while (--i >= 0) {
			// With these arguments every entry gets capacity 2, count 1, fillColor 0xFFFFFF and
			// focusedFillColor 12839155 (0xC3E8F3).
			result[i] = newStyle(2, 1, 0, 0, 16777215, 0, 0, 12839155);
		}
		// Entries 8 and 9 differ from the rest: entry 8 gets count 0, and both get capacity 0.
		result[8].count = 0;
		// Assignment associates right to left, so result[8].capacity is set to 0 first and that
		// same 0 is then stored in result[9].capacity. createDefault later replaces entries 8 and
		// 9 in both soft-key arrays, so these tweaked values only survive in componentStyles.
		result[9].capacity = result[8].capacity = 0;
		return result;
	}


	/**
	 * Create a new copy of the given one.
	 * @param src source skin to copy
	 * @return new skin, copy of the given one
	 */
	static Skin copy(Skin src) {
		// The result comes from createDefault, not from src's objects, so the two skins share no
		// Element. Only the three Image fields and the rightLabel string are shared by reference.
		// src and all its style fields must be non-null, and its arrays need entries up to index
		// 9, or a NullPointerException or ArrayIndexOutOfBoundsException escapes. The fields
		// copied match the keys parse recognises one for one, so, for example, componentStyles[0]
		// always keeps its defaults.
		Skin result;

		/* Copy values. */
		result = createDefault();
		// componentStyles[2] takes only its capacity and focused border colour from src, and
		// componentStyles[6] below takes only its border colour; their other fields stay as
		// newStyleArray made them.
		result.componentStyles[2].capacity = src.componentStyles[2].capacity;
		result.componentStyles[2].focusedBorderColor = src.componentStyles[2].focusedBorderColor;
		result.componentStyles[1].capacity = src.componentStyles[1].capacity;
		result.componentStyles[1].count = src.componentStyles[1].count;
		result.componentStyles[1].borderColor = src.componentStyles[1].borderColor;
		result.componentStyles[1].textColor = src.componentStyles[1].textColor;
		result.componentStyles[1].fillColor = src.componentStyles[1].fillColor;
		result.componentStyles[1].focusedBorderColor = src.componentStyles[1].focusedBorderColor;
		result.componentStyles[1].focusedTextColor = src.componentStyles[1].focusedTextColor;
		result.componentStyles[1].focusedFillColor = src.componentStyles[1].focusedFillColor;
		result.componentStyles[3].capacity = src.componentStyles[3].capacity;
		result.componentStyles[3].count = src.componentStyles[3].count;
		result.componentStyles[3].borderColor = src.componentStyles[3].borderColor;
		result.componentStyles[3].textColor = src.componentStyles[3].textColor;
		result.componentStyles[3].fillColor = src.componentStyles[3].fillColor;
		result.componentStyles[3].focusedBorderColor = src.componentStyles[3].focusedBorderColor;
		result.componentStyles[3].focusedTextColor = src.componentStyles[3].focusedTextColor;
		result.componentStyles[3].focusedFillColor = src.componentStyles[3].focusedFillColor;
		result.componentStyles[4].capacity = src.componentStyles[4].capacity;
		result.componentStyles[4].count = src.componentStyles[4].count;
		result.componentStyles[4].borderColor = src.componentStyles[4].borderColor;
		result.componentStyles[4].textColor = src.componentStyles[4].textColor;
		result.componentStyles[4].fillColor = src.componentStyles[4].fillColor;
		result.componentStyles[4].focusedBorderColor = src.componentStyles[4].focusedBorderColor;
		result.componentStyles[4].focusedTextColor = src.componentStyles[4].focusedTextColor;
		result.componentStyles[4].focusedFillColor = src.componentStyles[4].focusedFillColor;
		result.componentStyles[5].capacity = src.componentStyles[5].capacity;
		result.componentStyles[5].count = src.componentStyles[5].count;
		result.componentStyles[5].borderColor = src.componentStyles[5].borderColor;
		result.componentStyles[5].textColor = src.componentStyles[5].textColor;
		result.componentStyles[5].fillColor = src.componentStyles[5].fillColor;
		result.componentStyles[5].focusedBorderColor = src.componentStyles[5].focusedBorderColor;
		result.componentStyles[5].focusedTextColor = src.componentStyles[5].focusedTextColor;
		result.componentStyles[5].focusedFillColor = src.componentStyles[5].focusedFillColor;
		result.componentStyles[6].borderColor = src.componentStyles[6].borderColor;
		result.componentStyles[7].capacity = src.componentStyles[7].capacity;
		result.componentStyles[7].count = src.componentStyles[7].count;
		result.componentStyles[7].borderColor = src.componentStyles[7].borderColor;
		result.componentStyles[7].textColor = src.componentStyles[7].textColor;
		result.componentStyles[7].fillColor = src.componentStyles[7].fillColor;
		result.componentStyles[7].focusedBorderColor = src.componentStyles[7].focusedBorderColor;
		result.componentStyles[7].focusedTextColor = src.componentStyles[7].focusedTextColor;
		result.componentStyles[7].focusedFillColor = src.componentStyles[7].focusedFillColor;
		result.componentStyles[8].capacity = src.componentStyles[8].capacity;
		result.componentStyles[8].count = src.componentStyles[8].count;
		result.componentStyles[8].borderColor = src.componentStyles[8].borderColor;
		result.componentStyles[8].textColor = src.componentStyles[8].textColor;
		result.componentStyles[8].fillColor = src.componentStyles[8].fillColor;
		result.componentStyles[8].focusedBorderColor = src.componentStyles[8].focusedBorderColor;
		result.componentStyles[8].focusedTextColor = src.componentStyles[8].focusedTextColor;
		result.componentStyles[8].focusedFillColor = src.componentStyles[8].focusedFillColor;
		result.componentStyles[9].capacity = src.componentStyles[9].capacity;
		result.componentStyles[9].count = src.componentStyles[9].count;
		result.componentStyles[9].borderColor = src.componentStyles[9].borderColor;
		result.componentStyles[9].textColor = src.componentStyles[9].textColor;
		result.componentStyles[9].fillColor = src.componentStyles[9].fillColor;
		result.componentStyles[9].focusedBorderColor = src.componentStyles[9].focusedBorderColor;
		result.componentStyles[9].focusedTextColor = src.componentStyles[9].focusedTextColor;
		result.componentStyles[9].focusedFillColor = src.componentStyles[9].focusedFillColor;
		// The scroll bar's textColor is the one field of this style that is not copied. parse has
		// no key for it either, so it always keeps its default.
		result.scrollBarStyle.capacity = src.scrollBarStyle.capacity;
		result.scrollBarStyle.count = src.scrollBarStyle.count;
		result.scrollBarStyle.borderColor = src.scrollBarStyle.borderColor;
		result.scrollBarStyle.fillColor = src.scrollBarStyle.fillColor;
		result.scrollBarStyle.focusedBorderColor = src.scrollBarStyle.focusedBorderColor;
		result.scrollBarStyle.focusedTextColor = src.scrollBarStyle.focusedTextColor;
		result.scrollBarStyle.focusedFillColor = src.scrollBarStyle.focusedFillColor;
		// Capacity is copied even though createDefault never sets it, so whatever value src holds,
		// parsed or default, is passed on.
		result.softKeyBarStyle.capacity = src.softKeyBarStyle.capacity;
		result.softKeyBarStyle.count = src.softKeyBarStyle.count;
		result.softKeyBarStyle.borderColor = src.softKeyBarStyle.borderColor;
		result.softKeyBarStyle.fillColor = src.softKeyBarStyle.fillColor;
		result.softKeyBarStyle.textColor = src.softKeyBarStyle.textColor;
		result.softKeyBarStyle.focusedTextColor = src.softKeyBarStyle.focusedTextColor;
		// For entries 8 and 9 of both soft-key arrays, textColor and focusedTextColor are not
		// copied, so they stay at the 0 that newStyle gave them.
		result.softKeyBarStyle.partStyles[8].capacity = src.softKeyBarStyle.partStyles[8].capacity;
		result.softKeyBarStyle.partStyles[8].count = src.softKeyBarStyle.partStyles[8].count;
		result.softKeyBarStyle.partStyles[8].borderColor = src.softKeyBarStyle.partStyles[8].borderColor;
		result.softKeyBarStyle.partStyles[8].fillColor = src.softKeyBarStyle.partStyles[8].fillColor;
		result.softKeyBarStyle.partStyles[8].focusedBorderColor = src.softKeyBarStyle.partStyles[8].focusedBorderColor;
		result.softKeyBarStyle.partStyles[8].focusedFillColor = src.softKeyBarStyle.partStyles[8].focusedFillColor;
		result.softKeyBarStyle.partStyles[9].capacity = src.softKeyBarStyle.partStyles[9].capacity;
		result.softKeyBarStyle.partStyles[9].count = src.softKeyBarStyle.partStyles[9].count;
		result.softKeyBarStyle.partStyles[9].borderColor = src.softKeyBarStyle.partStyles[9].borderColor;
		result.softKeyBarStyle.partStyles[9].fillColor = src.softKeyBarStyle.partStyles[9].fillColor;
		result.softKeyBarStyle.partStyles[9].focusedBorderColor = src.softKeyBarStyle.partStyles[9].focusedBorderColor;
		result.softKeyBarStyle.partStyles[9].focusedFillColor = src.softKeyBarStyle.partStyles[9].focusedFillColor;
		// Entry 6 of each soft-key array takes only its border colour; its other fields keep
		// newStyleArray's values, including capacity 2 and count 1.
		result.softKeyBarStyle.partStyles[6].borderColor = src.softKeyBarStyle.partStyles[6].borderColor;
		// Only textColor and focusedTextColor of partStyles[5] come from src, matching the
		// partStyles[5] keys parse accepts.
		result.softKeyBarStyle.partStyles[5].textColor = src.softKeyBarStyle.partStyles[5].textColor;
		result.softKeyBarStyle.partStyles[5].focusedTextColor = src.softKeyBarStyle.partStyles[5].focusedTextColor;
		// elements is filled from src's own elements array, not from partStyles, so if the two
		// arrays differed in src they also differ in the copy.
		result.softKeyBarStyle.elements[8].capacity = src.softKeyBarStyle.elements[8].capacity;
		result.softKeyBarStyle.elements[8].count = src.softKeyBarStyle.elements[8].count;
		result.softKeyBarStyle.elements[8].borderColor = src.softKeyBarStyle.elements[8].borderColor;
		result.softKeyBarStyle.elements[8].fillColor = src.softKeyBarStyle.elements[8].fillColor;
		result.softKeyBarStyle.elements[8].focusedBorderColor = src.softKeyBarStyle.elements[8].focusedBorderColor;
		result.softKeyBarStyle.elements[8].focusedFillColor = src.softKeyBarStyle.elements[8].focusedFillColor;
		result.softKeyBarStyle.elements[9].capacity = src.softKeyBarStyle.elements[9].capacity;
		result.softKeyBarStyle.elements[9].count = src.softKeyBarStyle.elements[9].count;
		result.softKeyBarStyle.elements[9].borderColor = src.softKeyBarStyle.elements[9].borderColor;
		result.softKeyBarStyle.elements[9].fillColor = src.softKeyBarStyle.elements[9].fillColor;
		result.softKeyBarStyle.elements[9].focusedBorderColor = src.softKeyBarStyle.elements[9].focusedBorderColor;
		result.softKeyBarStyle.elements[9].focusedFillColor = src.softKeyBarStyle.elements[9].focusedFillColor;
		result.softKeyBarStyle.elements[6].borderColor = src.softKeyBarStyle.elements[6].borderColor;
		result.softKeyBarStyle.elements[5].textColor = src.softKeyBarStyle.elements[5].textColor;
		result.softKeyBarStyle.elements[5].focusedTextColor = src.softKeyBarStyle.elements[5].focusedTextColor;
		// The Image object itself is shared with src; no image data is duplicated.
		result.softKeyBarStyle.image = src.softKeyBarStyle.image;
		// All eight style values of the input hint popup, the dialog and the tab strip are copied,
		// plus the dialog's image; the tab strip has no image field set here or in parse.
		result.inputHintStyle.capacity = src.inputHintStyle.capacity;
		result.inputHintStyle.count = src.inputHintStyle.count;
		result.inputHintStyle.borderColor = src.inputHintStyle.borderColor;
		result.inputHintStyle.fillColor = src.inputHintStyle.fillColor;
		result.inputHintStyle.textColor = src.inputHintStyle.textColor;
		result.inputHintStyle.focusedBorderColor = src.inputHintStyle.focusedBorderColor;
		result.inputHintStyle.focusedFillColor = src.inputHintStyle.focusedFillColor;
		result.inputHintStyle.focusedTextColor = src.inputHintStyle.focusedTextColor;
		result.dialogStyle.capacity = src.dialogStyle.capacity;
		result.dialogStyle.count = src.dialogStyle.count;
		result.dialogStyle.borderColor = src.dialogStyle.borderColor;
		result.dialogStyle.fillColor = src.dialogStyle.fillColor;
		result.dialogStyle.textColor = src.dialogStyle.textColor;
		result.dialogStyle.focusedBorderColor = src.dialogStyle.focusedBorderColor;
		result.dialogStyle.focusedFillColor = src.dialogStyle.focusedFillColor;
		result.dialogStyle.focusedTextColor = src.dialogStyle.focusedTextColor;
		result.dialogStyle.image = src.dialogStyle.image;
		result.tabStyle.capacity = src.tabStyle.capacity;
		result.tabStyle.count = src.tabStyle.count;
		result.tabStyle.borderColor = src.tabStyle.borderColor;
		result.tabStyle.fillColor = src.tabStyle.fillColor;
		result.tabStyle.textColor = src.tabStyle.textColor;
		result.tabStyle.focusedBorderColor = src.tabStyle.focusedBorderColor;
		result.tabStyle.focusedFillColor = src.tabStyle.focusedFillColor;
		result.tabStyle.focusedTextColor = src.tabStyle.focusedTextColor;
		// The image, both heights and selectedIndex are copied as they are. For a src produced by
		// parse, rightLabel is already null at this point, because parse clears it after
		// splitting.
		result.textData.image = src.textData.image;
		result.textData.tabHeight = src.textData.tabHeight;
		result.textData.tileHeight = src.textData.tileHeight;
		result.textData.selectedIndex = src.textData.selectedIndex;
		// textData.strings and pixels are not copied, so the copy has none of the parsed lines
		// even when src does.
		result.textData.rightLabel = src.textData.rightLabel;
		return result;
	}


	/**
	 * Create new empty item styles.
	 * @param borderKind kind of elements
	 * @param filled fill on/off flag
	 * @param borderColor unused
	 * @param textColor unused
	 * @param fillColor main color
	 * @param selectedBorderColor unused
	 * @param selectedTextColor unused
	 * @param selectedFillColor background color
	 * @return new style
	 */
	private static Element newStyle(int borderKind, int filled, int borderColor, int textColor, int fillColor, int selectedBorderColor, int selectedTextColor, int selectedFillColor) {
		Element result;

		// Only capacity, count, fillColor and focusedFillColor come from the arguments;
		// borderColor, textColor, focusedBorderColor and focusedTextColor are always 0 whatever is
		// passed.
		result = new Element();
		// Worked example: newStyle(2, 1, 0, 0, 16777215, 0, 0, 12839155) yields capacity 2, count
		// 1, fillColor 0xFFFFFF, focusedFillColor 0xC3E8F3, and 0 in the other four colour fields.
		result.capacity = borderKind;
		result.count = filled;
		result.borderColor = 0;
		result.textColor = 0;
		result.fillColor = fillColor;
		result.focusedBorderColor = 0;
		result.focusedTextColor = 0;
		result.focusedFillColor = selectedFillColor;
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
		// Values are written into a fresh default skin. A key that is absent from the stream
		// leaves its default, and a key that appears twice leaves the value of its later
		// occurrence.
		Skin result;
		// Holds the starting offset so the loop can measure how many bytes it has consumed. For
		// example, with srcOffs 100 and srcLen 20 it keeps reading while srcOffs is below 120.
		int srcStart;

		/* Prepare defaults. */
		result = createDefault();

		/* Parse values: 4-byte little-endian key followed by its value. */
		srcStart = srcOffs;
		// The try covers only the key loop. Any exception inside ends parsing with the fields
		// assigned so far kept, and the line splitting below still runs. Such exceptions include
		// ArrayIndexOutOfBoundsException when a record runs past the end of srcRaw, an exception
		// from the String constructor, or IllegalArgumentException from Image.createImage.
		try {
			// Receives the two-byte length prefix of text and image values, so the offset can then
			// skip that many payload bytes.
			int len;

			// The bound is only tested before each key. A record that begins just inside srcLen is
			// still read in full, even if its value lies beyond srcLen; only the end of srcRaw
			// stops it, through the catch.
			for (; srcOffs - srcStart < srcLen; ) {
				// Each key is four bytes, low byte first; for example, bytes BD 02 00 00 give
				// 0x2BD = 701, the scroll bar capacity key. There is no default branch, so an
				// unrecognised key consumes no value bytes, and the bytes after it are read as the
				// next key.
				switch ((srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24)) {
				// One-byte values are masked with 0xFF, so they range from 0 to 255: a stored byte
				// 0xFF becomes 255, not -1.
				case 701:
					result.scrollBarStyle.capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1105:
					result.softKeyBarStyle.elements[9].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				// Four-byte values use the same low-byte-first order as keys. For example, bytes
				// F3 E8 C3 00 give 0x00C3E8F3 = 12839155, and a last byte of 0x80 or more makes
				// the int negative.
				case 1250:
					result.componentStyles[3].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1538:
					result.inputHintStyle.fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 1604:
					result.tabStyle.count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 1902:
					result.scrollBarStyle.focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2185:
					result.inputHintStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2533:
					result.scrollBarStyle.focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2551:
					result.componentStyles[3].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 2665:
					result.componentStyles[3].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 4096:
					result.componentStyles[9].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 8666:
					result.tabStyle.focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9244:
					result.softKeyBarStyle.partStyles[9].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9513:
					result.softKeyBarStyle.elements[9].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 9944:
					result.componentStyles[7].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12302:
					result.softKeyBarStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 12433:
					result.componentStyles[1].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 13235:
					result.componentStyles[1].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 13508:
					result.componentStyles[3].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 14973:
					result.componentStyles[3].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 16005:
					result.softKeyBarStyle.fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 16519:
					result.componentStyles[1].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17498:
					result.componentStyles[8].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17583:
					result.inputHintStyle.focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 17973:
					result.softKeyBarStyle.elements[8].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18213:
					result.componentStyles[8].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18862:
					result.componentStyles[8].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 18998:
					result.scrollBarStyle.fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19153:
					result.componentStyles[8].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 19552:
					result.softKeyBarStyle.partStyles[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20006:
					result.softKeyBarStyle.partStyles[9].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 20974:
					result.softKeyBarStyle.partStyles[9].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 21041:
					result.componentStyles[5].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21560:
					result.softKeyBarStyle.elements[6].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 21818:
					// A four-byte value replaces the default 4608 with no range check.
					result.textData.selectedIndex = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 23738:
					result.componentStyles[5].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24223:
					result.softKeyBarStyle.partStyles[8].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 24569:
					result.componentStyles[5].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 25988:
					result.componentStyles[2].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27145:
					result.softKeyBarStyle.count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 27174:
					result.softKeyBarStyle.partStyles[8].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 27792:
					result.componentStyles[5].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 28856:
					result.softKeyBarStyle.elements[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29060:
					result.softKeyBarStyle.elements[9].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29096:
					result.componentStyles[5].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 29129:
					result.softKeyBarStyle.elements[8].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 30589:
					result.softKeyBarStyle.partStyles[9].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31469:
					result.softKeyBarStyle.partStyles[8].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31473:
					result.componentStyles[4].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31656:
					result.softKeyBarStyle.partStyles[8].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 31821:
					result.softKeyBarStyle.partStyles[5].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 31919:
					result.softKeyBarStyle.partStyles[9].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 32547:
					result.componentStyles[5].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 32784:
					result.tabStyle.focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33177:
					result.dialogStyle.focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33794:
					result.dialogStyle.focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 33915:
					// Arguments are evaluated left to right, so srcOffs + 2 is taken before the
					// two length bytes are read. Example: srcOffs 14 with bytes 05 00 decodes 5
					// bytes from offset 16 as UTF-8; the reads leave srcOffs at 16, and adding len
					// moves it to 21. The text stored here is split after the loop, and rightLabel
					// is then set back to null.
					result.textData.rightLabel = new String(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8), "UTF-8");
					srcOffs += len;
					break;

				case 34830:
					result.softKeyBarStyle.elements[8].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 34833:
					result.componentStyles[2].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35388:
					result.componentStyles[1].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 35465:
					result.dialogStyle.focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 35976:
					result.componentStyles[8].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36050:
					result.componentStyles[5].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36188:
					result.componentStyles[8].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 36506:
					result.componentStyles[4].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 36507:
					result.tabStyle.focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 38389:
					result.dialogStyle.capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 38770:
					// Uses the same length-prefix layout as the text value: createImage decodes
					// len bytes starting just after the two prefix bytes, and srcOffs then skips
					// past them.
					result.dialogStyle.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 39089:
					result.componentStyles[9].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 39845:
					result.softKeyBarStyle.partStyles[6].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 39965:
					result.componentStyles[6].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 40979:
					result.inputHintStyle.count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42032:
					result.inputHintStyle.capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 42641:
					result.componentStyles[1].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 42941:
					result.componentStyles[3].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43034:
					result.componentStyles[1].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 43318:
					result.componentStyles[3].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45072:
					result.componentStyles[7].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45372:
					result.componentStyles[7].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 45722:
					result.componentStyles[4].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46089:
					result.componentStyles[4].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 46216:
					// Same length-prefixed image layout as the dialogStyle image; a failed decode stops
					// parsing here.
					result.softKeyBarStyle.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 46508:
					result.componentStyles[4].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47303:
					result.scrollBarStyle.count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 47505:
					result.inputHintStyle.borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47746:
					result.componentStyles[4].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 47911:
					result.componentStyles[4].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48795:
					result.componentStyles[7].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 48835:
					result.componentStyles[5].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49079:
					result.componentStyles[7].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 49291:
					result.softKeyBarStyle.elements[9].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50240:
					result.dialogStyle.count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 50388:
					result.softKeyBarStyle.elements[8].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50390:
					result.componentStyles[9].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50580:
					result.componentStyles[9].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 50620:
					result.softKeyBarStyle.focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51663:
					result.scrollBarStyle.focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 51805:
					result.componentStyles[9].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52560:
					result.softKeyBarStyle.elements[8].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 52604:
					result.softKeyBarStyle.elements[8].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53136:
					result.softKeyBarStyle.capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53655:
					result.tabStyle.fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53752:
					result.componentStyles[8].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 53782:
					result.dialogStyle.fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 53951:
					result.softKeyBarStyle.elements[5].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54758:
					result.componentStyles[1].focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 54792:
					result.softKeyBarStyle.elements[9].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 55126:
					result.inputHintStyle.focusedTextColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55773:
					result.inputHintStyle.focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 55849:
					result.softKeyBarStyle.elements[9].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56025:
					result.softKeyBarStyle.borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56149:
					result.tabStyle.capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 56173:
					result.componentStyles[1].focusedFillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56176:
					result.softKeyBarStyle.partStyles[9].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56477:
					result.dialogStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56643:
					result.componentStyles[8].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 56968:
					result.softKeyBarStyle.partStyles[8].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 57116:
					result.tabStyle.textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58074:
					result.componentStyles[7].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58329:
					// A third image uses the same layout. A decode failure throws here and ends
					// the loop, so any keys that follow in the stream are not applied.
					result.textData.image = Image.createImage(srcRaw, srcOffs + 2, len = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8));
					srcOffs += len;
					break;

				case 58536:
					result.tabStyle.borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 58770:
					result.scrollBarStyle.borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59011:
					result.componentStyles[4].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59142:
					result.componentStyles[9].fillColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 59789:
					result.componentStyles[9].textColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 60023:
					result.componentStyles[7].count = srcRaw[srcOffs++] & 0xFF;
					break;

				case 60322:
					result.componentStyles[3].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62550:
					// tabHeight and tileHeight below are read as four-byte values, not single
					// bytes, so they can hold negative numbers.
					result.textData.tabHeight = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 62576:
					result.dialogStyle.borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63265:
					result.componentStyles[9].borderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 63382:
					result.componentStyles[7].capacity = srcRaw[srcOffs++] & 0xFF;
					break;

				case 63596:
					result.textData.tileHeight = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;

				case 65363:
					result.softKeyBarStyle.partStyles[8].focusedBorderColor = (srcRaw[srcOffs++] & 0xFF) | ((srcRaw[srcOffs++] & 0xFF) << 8) | ((srcRaw[srcOffs++] & 0xFF) << 16) | ((srcRaw[srcOffs++] & 0xFF) << 24);
					break;
				}
			}
		} catch (Exception err) {}

		/* Generate lines if required. */
		if (result.textData.rightLabel != null) {
			// Runs only when the stream held a text value. It runs outside the try, so any
			// exception thrown while splitting reaches the caller.
			String[] fields;
			int linesLeft, idx, fieldCount, groupCount, lineCount;

			// The text is '|'-separated groups, each a name field, a line-count field, then that
			// many lines. Example: "a|2|x|y|b|1|z" gives strings {x, y, z} and pixels {0, 2}.
			fields = Utils.splitLines(result.textData.rightLabel, '|', -1, -1, true, null);
			result.textData.rightLabel = null;
			// fieldCount bounds both arrays, because each group takes at least two fields and each
			// line one field, so neither the group count nor the line count can exceed the number
			// of fields.
			fieldCount = fields.length;
			result.textData.pixels = new int[fieldCount];
			result.textData.strings = new String[fieldCount];
			groupCount = 0;
			lineCount = 0;
			idx = 0;
			// Each pass handles one group and moves idx past its name, its count and that many
			// lines. A lone name left at the end makes the count read go past the last field and
			// throw.
			while (idx < fieldCount) {
				/* Skip the group name, then read its line count. */
				idx++;
				// A count field that is not a number throws NumberFormatException here; it is not
				// caught. A count larger than the fields left makes fields[idx] go out of bounds,
				// also uncaught.
				linesLeft = Integer.parseInt(fields[idx++]);
				// Records the index in strings of the group's first line. A group whose count is 0
				// or less still adds an entry; for example, "a|0|b|1|z" gives pixels {0, 0} and
				// strings {z}.
				result.textData.pixels[groupCount++] = lineCount;
				while (--linesLeft >= 0) {
					// Each U+1300 character in a line becomes '|', the character that separates
					// fields in the split, so the stored lines can contain '|'.
					result.textData.strings[lineCount] = fields[idx].replace('\u1300', '|');
					idx++;
					lineCount++;
				}
			}
			// Trim pixels to the number of groups; the assignment inside the call takes effect
			// before copying, while the first argument still refers to the old array.
			System.arraycopy(result.textData.pixels, 0, result.textData.pixels = new int[groupCount], 0, groupCount);
			// Trim strings to the number of lines read, in the same way as pixels.
			System.arraycopy(result.textData.strings, 0, result.textData.strings = new String[lineCount], 0, lineCount);
		}
		// When the stream had no text value, textData.strings and pixels are left as createDefault
		// left them.
		return result;
	}

}
