/*
 * Loads item definitions from the configs cache and memoises them by id. load must run first: it
 * reads the configs reference table, unpacks the ITEM archive into per-file buffers, and sizes the
 * cache from the archive's capacity. Until then, loadDefinition returns null for every id.
 * loadDefinition builds a definition by running its file's opcode stream through the constructor,
 * readAll and readOpcode. It then fetches any referenced definitions recursively and merges their
 * fields in through applyFrom, copyFrom or applyLinked before caching the result. Default option
 * labels and names come from a seven-slot string table that decode fills lazily.
 */
package org.branovio;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ObjectDefinition {
	/**
	 * Set by load to the unpacked archive files paired with their reference entry; loadDefinition
	 * reads file buffers through it.
	 */
	public static ArchiveFiles loader;
	/**
	 * One slot per file id up to the archive's capacity; stays null until load runs, and a slot
	 * stays null until that id is first parsed successfully.
	 */
	private static ObjectDefinition cache[];
	/**
	 * Held statically and set to null during class initialisation; read and written only through
	 * the public accessors.
	 */
	private static String[] flowKeys;
	/**
	 * Seven masked entries produced by the static initialiser; decode reads them by index.
	 */
	private static final String[] encodedStrings;
	/**
	 * Lazy cache of decode results, indexed like encodedStrings, so each entry is decoded at most
	 * once.
	 */
	private static final String[] decodedStrings;

	static {
		setFlowKeys(null);
		// Sized to the seven slots that decode can address, and pre-filled so that unparsed slots
		// hold a string rather than null.
		String[] strings = new String[7];
		int count = 0;
		// Encoded strings come in two batches; each entry is followed by the length of the next one.
		String data = "";
		int dataLength = "".length();
		// The first entry's length is fixed at 4; later lengths come from the character that
		// follows each entry.
		int entryLength = 4;
		int position = -1;
		int mask = 66;
		boolean secondBatch = false;
		java.util.Arrays.fill(strings, "");
		// The position starts at -1 and is incremented first, so the first substring begins at 0;
		// after each entry, the position lands on the length character of the next one.
		while (dataLength > 0) {
			position++;
			strings[count++] = unmask(data.substring(position, position + entryLength), mask);
			position += entryLength;
			if (position < dataLength) {
				// A length character inside the data means another entry follows; running off the
				// end switches to the second batch once and then stops.
				entryLength = data.charAt(position);
			} else if (secondBatch) {
				break;
			} else {
				// The second batch restarts the scan with its own data and the first entry length
				// of 4, and it is unmasked with 55 instead of 66.
				data = "";
				dataLength = "".length();
				entryLength = 4;
				position = -1;
				mask = 55;
				secondBatch = true;
			}
		}
		encodedStrings = strings;
		decodedStrings = new String[7];
	}

	/**
	 * Expects args[0] to be a CacheManager. Any failure along the chain is rethrown wrapped in an
	 * IOException. A second call replaces both the cache and loader, discarding previously parsed
	 * definitions.
	 */
	public static void load(Object[] args) throws IOException {
		CacheManager arc = (CacheManager) args[0];
		try {
			FileStore index = arc.getFileStore(new Object[0]);
			ByteBuffer reference =
				index.readIndexed(new Object[] {CacheIndex.REFERENCE, CacheIndex.CONFIGS});
			// The reference table is stored in a container, so it is decoded before ObjectLoader
			// can parse which files the ITEM archive holds.
			ByteBuffer cacheBuffer = CacheContainer.decode(new Object[] {reference}).getData(new Object[0]);
			ObjectLoader ref = ObjectLoader.load(new Object[] {cacheBuffer});
			ArchiveEntry fileStore = ref.getEntryById(new Object[] {ConfigArchive.ITEM});
			ByteBuffer archiveBuffer = arc.readArchive(new Object[] {CacheIndex.CONFIGS, ConfigArchive.ITEM}).getData(new Object[0]);
			int fileCount = fileStore.getFileCount(new Object[0]);
			// The archive's data is split into as many buffers as the reference entry lists files,
			// so buffer positions line up with the entry's children.
			PackedBuffers files = PackedBuffers.fromBuffer(new Object[] {archiveBuffer, fileCount});
			// Capacity, not file count, sets the size, so ids can range up to the highest slot
			// even when some ids have no file.
			cache = new ObjectDefinition[fileStore.getCapacity(new Object[0])];
			loader = new ArchiveFiles(files, fileStore);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Returns the cached definition, or parses, links and caches it on first use. Returns null if
	 * load has not run, if the id is outside 0..capacity-1, or if the archive has no file for that
	 * id. Nothing is cached in those cases, so a later call tries again.
	 */
	public static ObjectDefinition loadDefinition(Object[] args) {
		int id = (Integer) args[0];
		if (cache == null || id < 0 || id >= cache.length) {
			return null;
		}
		ObjectDefinition def = cache[id];
		if (def == null) {
			// The child entry maps the id to its position among the packed buffers; its value
			// selects the buffer passed to ByteStream.
			IndexedValue file = loader.getEntry(new Object[0]).getChild(new Object[] {id});
			if (file != null) {
				ByteBuffer b = loader.getFiles(new Object[0]).
					getBuffer(new Object[] {file.getValue(new Object[0])});
				def = new ObjectDefinition(id, new ByteStream(b.
					array()));
				// Linked definitions are resolved through getDefinition, so they are parsed and
				// cached themselves first, and their own links are applied before they are merged
				// into def.
				if (def.linkId > 0 && getDefinition(new Object[] {def.linkId}) != null) {
					ObjectDefinition linkedDef = getDefinition(new Object[] {
						def.linkId});
					// When noteLinkId is -1, getDefinition(-1) returns null and applyFrom falls
					// back to the linked definition for name, members and value. When noteLinkId
					// equals this id, def supplies those fields itself.
					ObjectDefinition overlay = def.noteLinkId == id ? def : getDefinition(
						new Object[] {def.noteLinkId});
					def.applyFrom(new Object[] {linkedDef, overlay});
				}
				// Both ids must be positive and both definitions must load. copyFrom then takes
				// geometry from the template and everything else from the discardable target.
				if (def.discardableTemplateId > 0 && def.discardableId > 0 && getDefinition(new Object[] {def.discardableTemplateId}) != null
					&& getDefinition(new Object[] {def.discardableId}) != null) {
					ObjectDefinition linkedDef = getDefinition(
						new Object[] {def.discardableTemplateId});
					ObjectDefinition overlay = getDefinition(
						new Object[] {def.discardableId});
					def.copyFrom(new Object[] {linkedDef, overlay});
				}
				// Only the template has to load here. If placeholderId names a missing definition,
				// the overlay becomes null and applyLinked falls back to the template.
				if (def.placeholderId > 0 && def.placeholderTemplateId > 0 && getDefinition(new Object[] {def.placeholderTemplateId}) != null) {
					ObjectDefinition linkedDef = getDefinition(
						new Object[] {def.placeholderTemplateId});
					ObjectDefinition overlay = def.placeholderId == id ? def : getDefinition(
						new Object[] {def.placeholderId});
					def.applyLinked(new Object[] {linkedDef, overlay});
				} else if (def.noteLinkId > 0 && def.linkId != 799) {
					def.linkId = def.noteLinkId;
				}
				// Cached only after every merge, so later lookups see the linked form.
				cache[id] = def;
			}
		}
		return def;
	}

	/**
	 * Thin wrapper over loadDefinition, used for the recursive lookups during linking.
	 */
	public static ObjectDefinition getDefinition(Object[] args) {
		int id = (Integer) args[0];
		return loadDefinition(new Object[] {id});
	}

	private int value;
	private String name;
	private int modelId;
	private int zoom;
	private int xOffset;
	private int anim;
	private int tint;
	private int linkId;
	private short[] colorsFrom;
	private int shiftX;
	private int pitch;
	private int contrast;
	private short[] colorsTo;
	private short[] texturesTo;
	private int[] stackAmounts;
	private int roll;
	private int noteLinkId;
	private int depthA;
	private int id;
	private int scale;
	private int countA;
	private int[] stackIds;
	private short[] texturesFrom;
	private int brightness;
	private int ambient;
	private int clipX;
	private String[] optionsA;
	private int sizeX;
	private String[] optionsB;
	private int inventoryModelId;
	private int stackAmount;
	private int cost;
	private int noteId;
	private int countE;
	private int countC;
	private int teamId;
	private boolean members;
	private int stackable;
	private int countB;
	private int shadow;
	private int shiftClickIndex;
	private int discardableId;
	private int discardableTemplateId;
	private int placeholderId;
	private int placeholderTemplateId;
	private boolean tradeable;

	/**
	 * Sets defaults before parsing so that opcodes absent from the stream leave them in place, for
	 * example value 1, cost 2000, and 128 for sizeX, contrast and brightness.
	 */
	public ObjectDefinition(int objectId, ByteStream buffer) {
		name = decode(-26903, -13982);
		linkId = -1;
		noteLinkId = -1;
		stackAmount = 0;
		// The fifth slot of optionsA and the third of optionsB start with decoded labels; opcodes
		// 35-39 and 30-34 can overwrite them.
		optionsA = new String[] {null, null, null, null, decode(-26897, -16003)};
		optionsB = new String[] {null, null, decode(-26900, -17401), null, null};
		stackable = 0;
		value = 1;
		members = false;
		cost = 2000;
		ambient = 0;
		teamId = 0;
		xOffset = 0;
		clipX = 0;
		depthA = 0;
		sizeX = 128;
		contrast = 128;
		brightness = 128;

		this.id = objectId;
		// Consumes the stream up to its terminating zero opcode, so fields named by opcodes
		// overwrite the defaults above.
		readAll(new Object[] {buffer});

		this.id = objectId;
	}

	/**
	 * Merge for the discardable link: inventory model, cost, ambient, teamId, offsets and depth
	 * come from the template (args[0]); colours, textures, name, flags, anim and count fields come
	 * from the target (args[1]).
	 */
	private void copyFrom(Object[] args) {
		ObjectDefinition def = (ObjectDefinition) args[0];
		ObjectDefinition overlay = (ObjectDefinition) args[1];

		inventoryModelId = def.inventoryModelId;
		cost = def.cost;
		ambient = def.ambient;
		teamId = def.teamId;
		xOffset = def.xOffset;
		clipX = def.clipX;
		depthA = def.depthA;
		colorsFrom = overlay.colorsFrom;
		colorsTo = overlay.colorsTo;
		texturesFrom = overlay.texturesFrom;
		texturesTo = overlay.texturesTo;
		name = overlay.name;

		members = overlay.members;
		stackable = overlay.stackable;
		pitch = overlay.pitch;
		noteId = overlay.noteId;
		anim = overlay.anim;
		tint = overlay.tint;
		countC = overlay.countC;
		shadow = overlay.shadow;
		roll = overlay.roll;
		zoom = overlay.zoom;
		countE = overlay.countE;
		shiftX = overlay.shiftX;
		stackAmount = overlay.stackAmount;
		optionsB = overlay.optionsB;
		// A fresh array is used so the target's option array is never shared. Its first four
		// entries are copied and the fifth is replaced with a decoded label.
		optionsA = new String[5];
		if (overlay.optionsA != null) {
			System.arraycopy(overlay.optionsA, 0, optionsA, 0, 4);
		}
		optionsA[4] = decode(-26904, 6053);
		// Value is forced to 0 regardless of either source.
		value = 0;
	}

	/**
	 * Merge for the note link: model, geometry, colour and texture data come from the linked
	 * definition; name, members and value come from the overlay. The result is always marked
	 * stackable.
	 */
	private void applyFrom(Object[] args) {
		ObjectDefinition def = (ObjectDefinition) args[0];
		ObjectDefinition overlay = (ObjectDefinition) args[1];

		// A null overlay, for example from an unresolvable noteLinkId, makes the linked definition
		// supply every field.
		if (overlay == null) {
			overlay = def;
		}
		inventoryModelId = def.inventoryModelId;
		cost = def.cost;
		ambient = def.ambient;
		teamId = def.teamId;
		xOffset = def.xOffset;
		clipX = def.clipX;
		depthA = def.depthA;
		colorsFrom = def.colorsFrom;
		colorsTo = def.colorsTo;
		texturesFrom = def.texturesFrom;
		texturesTo = def.texturesTo;
		name = overlay.name;
		members = overlay.members;
		value = overlay.value;
		this.stackable = 1;
	}

	/**
	 * Same field-by-field merge as applyFrom, used for the placeholder link: the template supplies
	 * model and recolour data, and the overlay supplies name, members and value.
	 */
	private void applyLinked(Object[] args) {
		ObjectDefinition def = (ObjectDefinition) args[0];
		ObjectDefinition overlay = (ObjectDefinition) args[1];

		if (overlay == null) {
			overlay = def;
		}
		inventoryModelId = def.inventoryModelId;
		cost = def.cost;
		ambient = def.ambient;
		teamId = def.teamId;
		xOffset = def.xOffset;
		clipX = def.clipX;
		depthA = def.depthA;
		colorsFrom = def.colorsFrom;
		colorsTo = def.colorsTo;
		texturesFrom = def.texturesFrom;
		texturesTo = def.texturesTo;
		name = overlay.name;
		members = overlay.members;
		value = overlay.value;
		this.stackable = 1;
	}

	/**
	 * Reads one opcode byte at a time and hands each to readOpcode until a zero byte ends the
	 * definition. Each opcode consumes exactly the operand bytes its branch reads.
	 */
	private void readAll(Object[] args) {
		ByteStream buffer = (ByteStream) args[0];

		while (true) {
			int opcode = buffer.readUnsignedByte(new Object[0]);
			if (opcode == 0) {
				break;
			}
			readOpcode(new Object[] {buffer, opcode});
		}
	}

	/**
	 * Dispatches on one opcode and reads its operands from the stream. An opcode with no branch
	 * reads nothing, so the next byte is taken as the following opcode.
	 */
	private void readOpcode(Object[] args) {
		ByteStream buffer = (ByteStream) args[0];
		int opcode = (Integer) args[1];

		if (opcode == 1) {
			inventoryModelId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 2) {
			name = buffer.readString(new Object[0]);
		} else if (opcode == 4) {
			cost = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 5) {
			ambient = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 6) {
			teamId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 7) {
			clipX = buffer.readUnsignedShort(new Object[0]);
			// Converts the unsigned 16-bit read into a signed value, for example 65535 becomes -1
			// and 32768 becomes -32768.
			if (clipX > 32767) {
				clipX -= 65536;
			}
		} else if (opcode == 8) {
			depthA = buffer.readUnsignedShort(new Object[0]);
			if (depthA > 32767) {
				depthA -= 65536;
			}
		} else if (opcode == 9) {
			// Opcodes 9 and 94 read their operand and discard it, only to keep the stream aligned.
			buffer.readString(new Object[0]);
		} else if (opcode == 11) {
			stackable = 1;
		} else if (opcode == 12) {
			value = buffer.readInt(new Object[0]);
		} else if (opcode == 16) {
			members = true;
		} else if (opcode == 23) {
			pitch = buffer.readUnsignedShort(new Object[0]);
			countB = buffer.readUnsignedByte(new Object[0]);
		} else if (opcode == 24) {
			noteId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 25) {
			tint = buffer.readUnsignedShort(new Object[0]);
			countA = buffer.readUnsignedByte(new Object[0]);
		} else if (opcode == 26) {
			countC = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode >= 30 && opcode <= 34) {
			// Recreated with its default labels if a merge had cleared it. Opcodes 30-34 then fill
			// slots 0-4.
			if (optionsB == null) {
				optionsB = new String[] {null, null, decode(-26901, 7568), null, null};
			}
			optionsB[opcode - 30] = buffer.readString(new Object[0]);
			// A label that matches the decoded string, ignoring case, is stored as null rather
			// than as text.
			if (optionsB[opcode - 30].
				equalsIgnoreCase(decode(-26899, -14416))) {
				optionsB[opcode - 30] = null;
			}
		} else if (opcode >= 35 && opcode <= 39) {
			if (optionsA == null) {
				optionsA = new String[] {null, null, null, null, decode(-26902, 16636)};
			}
			optionsA[opcode - 35] = buffer.readString(new Object[0]);
		} else if (opcode == 40) {
			// A count byte is followed by that many pairs of shorts, read in alternation, so for
			// example count 2 reads from0, to0, from1, to1.
			int length = buffer.readUnsignedByte(new Object[0]);
			colorsFrom = new short[length];
			colorsTo = new short[length];
			for (int i = 0; i < length; ++i) {
				colorsFrom[i] = (short) buffer.readUnsignedShort(new Object[0]);
				colorsTo[i] = (short) buffer.readUnsignedShort(new Object[0]);
			}
		} else if (opcode == 41) {
			int length = buffer.readUnsignedByte(new Object[0]);
			texturesFrom = new short[length];
			texturesTo = new short[length];
			for (int i = 0; i < length; ++i) {
				texturesFrom[i] = (short) buffer.readUnsignedShort(new Object[0]);
				texturesTo[i] = (short) buffer.readUnsignedShort(new Object[0]);
			}
		} else if (opcode == 42) {
			shiftClickIndex = buffer.readByte(new Object[0]);
		} else if (opcode == 65) {
			tradeable = true;
		} else if (opcode == 78) {
			anim = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 79) {
			shadow = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 90) {
			roll = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 91) {
			countE = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 92) {
			zoom = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 93) {
			shiftX = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 94) {
			buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 95) {
			xOffset = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 97) {
			noteLinkId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 98) {
			linkId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode >= 100 && opcode <= 109) {
			// Both arrays are allocated with ten slots on the first stack opcode. Opcode 100+n
			// sets slot n's id and amount, and unset slots stay 0.
			if (stackIds == null) {
				stackIds = new int[10];
				stackAmounts = new int[10];
			}
			stackIds[opcode - 100] = buffer.readUnsignedShort(new Object[0]);
			stackAmounts[opcode - 100] = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 110) {
			sizeX = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 111) {
			contrast = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 112) {
			brightness = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 113) {
			modelId = buffer.readByte(new Object[0]);
		} else if (opcode == 114) {
			// Reads a signed byte and scales it by 5, for example -2 becomes -10.
			scale = buffer.readByte(new Object[0]) * 5;
		} else if (opcode == 115) {
			stackAmount = buffer.readUnsignedByte(new Object[0]);
		} else if (opcode == 139) {
			discardableId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 140) {
			discardableTemplateId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 148) {
			placeholderId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 149) {
			placeholderTemplateId = buffer.readUnsignedShort(new Object[0]);
		} else if (opcode == 249) {
			// The entry block is consumed by ByteStream and not kept on the definition.
			buffer.readEntries(new Object[0]);
		}
	}

	public String[] getOptionsA(Object[] args) {
		return optionsA;
	}

	public String[] getOptionsB(Object[] args) {
		return optionsB;
	}

	public int getId(Object[] args) {
		return id;
	}

	public String getName(Object[] args) {
		return name;
	}

	public int getLinkId(Object[] args) {
		return linkId;
	}

	public int[] getStackIds(Object[] args) {
		return stackIds;
	}

	public int getInventoryModelId(Object[] args) {
		return inventoryModelId;
	}

	public int[] getStackAmounts(Object[] args) {
		return stackAmounts;
	}

	public int getStackAmount(Object[] args) {
		return stackAmount;
	}

	public int getNoteLinkId(Object[] args) {
		return noteLinkId;
	}

	public int getValue(Object[] args) {
		return value;
	}

	public boolean isMembers(Object[] args) {
		return members;
	}

	/**
	 * Stackable is stored as an int flag; only the value 1 set by opcode 11 or a merge counts as
	 * stackable.
	 */
	public boolean isStackable(Object[] args) {
		return stackable == 1;
	}

	public int getDiscardableId(Object[] args) {
		return discardableId;
	}

	public int getDiscardableTemplateId(Object[] args) {
		return discardableTemplateId;
	}

	public int getPlaceholderId(Object[] args) {
		return placeholderId;
	}

	public int getPlaceholderTemplateId(Object[] args) {
		return placeholderTemplateId;
	}

	public int getShiftClickIndex(Object[] args) {
		return shiftClickIndex;
	}

	public boolean isTradeable(Object[] args) {
		return tradeable;
	}

	public static void setFlowKeys(String[] keys) {
		flowKeys = keys;
	}

	public static String[] getFlowKeys() {
		return flowKeys;
	}

	/**
	 * XORs each character with mask ^ key, where key cycles through seven constants by position,
	 * so the eighth character reuses the first character's key. The do-while touches index 0
	 * before testing the length, so the entry must be non-empty.
	 */
	private static String unmask(String entry, int mask) {
		char[] chars = entry.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 7) {
				case 0 :
					key = 45;
					break;
				case 1 :
					key = 71;
					break;
				case 2 :
					key = 9;
					break;
				case 3 :
					key = 48;
					break;
				case 4 :
					key = 66;
					break;
				case 5 :
					key = 44;
					break;
				default :
					key = 12;
					break;
			}
			chars[index] = (char) (chars[index] ^ (mask ^ key));
			index++;
		} while (index < chars.length);
		// Interned so that equal decoded entries share one String instance.
		return new String(chars).intern();
	}

	// Strings are kept encoded and decoded on first use.
	private static String decode(int id, int seed) {
		// Maps the caller's id to a table slot by XOR with 0xffff96e9, keeping the low 16 bits.
		// For example, -26903 is 0xffff96e9 and maps to slot 0, and -26897 maps to slot 6.
		int index = (id ^ 0xffff96e9) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			// An empty entry returns early without being cached, so it is re-read on every call.
			if (chars.length == 0) {
				return "";
			}
			// The first encoded character, masked to 8 bits, picks a shift that is subtracted from
			// both seed bytes. Results below zero wrap by adding 256, keeping each key in 0..255.
			int shift = shiftFor(chars[0] & 0xff);
			int evenKey = (seed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			// The even key comes from the seed's low byte and the odd key from its second byte.
			// For seed 7568 (0x1D90) and a shift of 10, the even key is 144 - 10 = 134 and the odd
			// key is 29 - 10 = 19.
			int oddKey = ((seed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					// Each key rotates right by 3 within 8 bits and is XORed with the character
					// just decoded, so every output character depends on all earlier characters at
					// the same parity.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			// Cached per slot, so the seed given on the first call decides the result; later calls
			// with the same id return it unchanged, whatever seed they pass.
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	/**
	 * Maps a byte value in 0..254 to a fixed shift; any other value, including 255, falls to the
	 * default of 17.
	 */
	private static int shiftFor(int value) {
		switch (value) {
			case 0 : return 107;
			case 1 : return 249;
			case 2 : return 180;
			case 3 : return 79;
			case 4 : return 98;
			case 5 : return 94;
			case 6 : return 21;
			case 7 : return 217;
			case 8 : return 243;
			case 9 : return 10;
			case 10 : return 2;
			case 11 : return 8;
			case 12 : return 108;
			case 13 : return 178;
			case 14 : return 171;
			case 15 : return 211;
			case 16 : return 65;
			case 17 : return 7;
			case 18 : return 3;
			case 19 : return 229;
			case 20 : return 246;
			case 21 : return 212;
			case 22 : return 13;
			case 23 : return 143;
			case 24 : return 172;
			case 25 : return 122;
			case 26 : return 207;
			case 27 : return 221;
			case 28 : return 164;
			case 29 : return 104;
			case 30 : return 90;
			case 31 : return 102;
			case 32 : return 175;
			case 33 : return 15;
			case 34 : return 195;
			case 35 : return 245;
			case 36 : return 66;
			case 37 : return 56;
			case 38 : return 35;
			case 39 : return 32;
			case 40 : return 86;
			case 41 : return 70;
			case 42 : return 248;
			case 43 : return 81;
			case 44 : return 253;
			case 45 : return 118;
			case 46 : return 189;
			case 47 : return 29;
			case 48 : return 219;
			case 49 : return 162;
			case 50 : return 0;
			case 51 : return 247;
			case 52 : return 179;
			case 53 : return 19;
			case 54 : return 28;
			case 55 : return 182;
			case 56 : return 184;
			case 57 : return 120;
			case 58 : return 59;
			case 59 : return 33;
			case 60 : return 42;
			case 61 : return 112;
			case 62 : return 47;
			case 63 : return 169;
			case 64 : return 77;
			case 65 : return 54;
			case 66 : return 101;
			case 67 : return 240;
			case 68 : return 153;
			case 69 : return 105;
			case 70 : return 166;
			case 71 : return 9;
			case 72 : return 230;
			case 73 : return 48;
			case 74 : return 67;
			case 75 : return 210;
			case 76 : return 25;
			case 77 : return 73;
			case 78 : return 201;
			case 79 : return 140;
			case 80 : return 155;
			case 81 : return 183;
			case 82 : return 234;
			case 83 : return 152;
			case 84 : return 103;
			case 85 : return 74;
			case 86 : return 147;
			case 87 : return 197;
			case 88 : return 202;
			case 89 : return 142;
			case 90 : return 34;
			case 91 : return 50;
			case 92 : return 192;
			case 93 : return 100;
			case 94 : return 55;
			case 95 : return 46;
			case 96 : return 12;
			case 97 : return 76;
			case 98 : return 4;
			case 99 : return 111;
			case 100 : return 196;
			case 101 : return 22;
			case 102 : return 45;
			case 103 : return 238;
			case 104 : return 157;
			case 105 : return 203;
			case 106 : return 188;
			case 107 : return 128;
			case 108 : return 97;
			case 109 : return 186;
			case 110 : return 133;
			case 111 : return 174;
			case 112 : return 43;
			case 113 : return 117;
			case 114 : return 41;
			case 115 : return 156;
			case 116 : return 78;
			case 117 : return 198;
			case 118 : return 58;
			case 119 : return 68;
			case 120 : return 114;
			case 121 : return 64;
			case 122 : return 83;
			case 123 : return 119;
			case 124 : return 165;
			case 125 : return 231;
			case 126 : return 113;
			case 127 : return 209;
			case 128 : return 39;
			case 129 : return 24;
			case 130 : return 36;
			case 131 : return 125;
			case 132 : return 206;
			case 133 : return 116;
			case 134 : return 187;
			case 135 : return 227;
			case 136 : return 92;
			case 137 : return 95;
			case 138 : return 131;
			case 139 : return 177;
			case 140 : return 252;
			case 141 : return 6;
			case 142 : return 194;
			case 143 : return 44;
			case 144 : return 71;
			case 145 : return 18;
			case 146 : return 236;
			case 147 : return 150;
			case 148 : return 129;
			case 149 : return 251;
			case 150 : return 136;
			case 151 : return 225;
			case 152 : return 151;
			case 153 : return 110;
			case 154 : return 88;
			case 155 : return 23;
			case 156 : return 141;
			case 157 : return 109;
			case 158 : return 63;
			case 159 : return 168;
			case 160 : return 51;
			case 161 : return 242;
			case 162 : return 173;
			case 163 : return 75;
			case 164 : return 106;
			case 165 : return 208;
			case 166 : return 11;
			case 167 : return 80;
			case 168 : return 160;
			case 169 : return 255;
			case 170 : return 138;
			case 171 : return 158;
			case 172 : return 205;
			case 173 : return 223;
			case 174 : return 149;
			case 175 : return 216;
			case 176 : return 170;
			case 177 : return 49;
			case 178 : return 244;
			case 179 : return 144;
			case 180 : return 5;
			case 181 : return 38;
			case 182 : return 27;
			case 183 : return 121;
			case 184 : return 193;
			case 185 : return 60;
			case 186 : return 99;
			case 187 : return 159;
			case 188 : return 185;
			case 189 : return 220;
			case 190 : return 222;
			case 191 : return 215;
			case 192 : return 124;
			case 193 : return 233;
			case 194 : return 137;
			case 195 : return 228;
			case 196 : return 139;
			case 197 : return 232;
			case 198 : return 127;
			case 199 : return 52;
			case 200 : return 213;
			case 201 : return 237;
			case 202 : return 126;
			case 203 : return 30;
			case 204 : return 146;
			case 205 : return 115;
			case 206 : return 254;
			case 207 : return 53;
			case 208 : return 200;
			case 209 : return 214;
			case 210 : return 132;
			case 211 : return 145;
			case 212 : return 26;
			case 213 : return 199;
			case 214 : return 250;
			case 215 : return 176;
			case 216 : return 224;
			case 217 : return 20;
			case 218 : return 235;
			case 219 : return 37;
			case 220 : return 93;
			case 221 : return 82;
			case 222 : return 191;
			case 223 : return 134;
			case 224 : return 40;
			case 225 : return 148;
			case 226 : return 69;
			case 227 : return 87;
			case 228 : return 123;
			case 229 : return 62;
			case 230 : return 57;
			case 231 : return 89;
			case 232 : return 130;
			case 233 : return 72;
			case 234 : return 161;
			case 235 : return 181;
			case 236 : return 31;
			case 237 : return 163;
			case 238 : return 154;
			case 239 : return 135;
			case 240 : return 96;
			case 241 : return 1;
			case 242 : return 85;
			case 243 : return 218;
			case 244 : return 61;
			case 245 : return 167;
			case 246 : return 14;
			case 247 : return 84;
			case 248 : return 226;
			case 249 : return 204;
			case 250 : return 239;
			case 251 : return 190;
			case 252 : return 241;
			case 253 : return 16;
			case 254 : return 91;
			default : return 17;
		}
	}
}
