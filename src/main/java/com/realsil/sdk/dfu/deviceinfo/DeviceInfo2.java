/*
 * Holds the DFU-related state of a remote device and fills it from raw little-endian byte packets.
 * parseDeviceInfo reads a header whose second byte selects one of three layouts, while
 * parseDeviceInfoCompact and parseDeviceInfoShort read one fixed layout; all of them decode a mode
 * byte into flags and derive an update mechanism and bank state. Image versions and section sizes
 * arrive as separate byte arrays, set or appended in pieces, and each such change reruns
 * parseImageSections, which pairs them with the 16 two-bit states in imageVersionIndicator to
 * build the section list. getFirmwareVersion and getPatchImageVersion pick either a stored version
 * or one taken from those sections, based on protocolType, otaVersion and icType. writeToParcel
 * and the Parcel constructor must keep the same field order for the object to survive an Android
 * Parcel round trip.
 */
package com.realsil.sdk.dfu.deviceinfo;

import hex.HexUtil;

import logging.Logger;

import address.AddressUtil;

import bytes.ByteUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Information of a remote device used for DFU, parsed from the device info characteristic data.
 */
public class DeviceInfo2 implements Parcelable {

    /**
     * mode:
     * bit 0: buffer check enabled
     * bit 1: AES encrypt enabled
     * bit 2: AES encrypt mode
     * bit 3: copy image enabled
     * bit 4: update image flag
     * bit 5: RWS enabled
     * bit 6: bud role
     * bit 7: RWS update flag
     */
    public boolean bufferCheckEnabled;
    /**
     * The decoded flags only follow the mode bits after setMode or a parse has run; the
     * no-argument constructor does neither, so aesEncryptEnabled stays false even though mode
     * defaults to 0x02.
     */
    public boolean aesEncryptEnabled;
    /**
     * Holds a single bit (0 or 1) once decoded from mode bit 2; the initial 1 lasts only until
     * setMode or a parse overwrites it.
     */
    public int aesEncryptMode = 1;
    public boolean copyImageEnabled;
    /**
     * One bit from mode bit 4, so 0 or 1; a value of 1 is what makes computeUpdateMechanism pick
     * mechanism 0x02 or 0x03 instead of 0x01.
     */
    public int updateImageFlag;

    public boolean rwsEnabled;
    /**
     * Decoded from mode bit 6, but only by parseDeviceInfoCompact and parseDeviceInfoShort;
     * setMode leaves it unchanged.
     */
    public int budRole = 1;

    /**
     * Set from mode bit 7 only by parseDeviceInfoCompact, or directly through setRwsUpdateFlag.
     */
    public int rwsUpdateFlag;
    /**
     * Bit 0 of the fifth packet byte, set by parseDeviceInfoCompact and parseDeviceInfoShort.
     */
    public int rwsMode;

    /**
     * Raw mode byte. setMode stores whatever int it is given, so a signed byte such as 0x85
     * arrives as -123; the compact and short parsers mask it to 0..255 first.
     */
    public int mode = 0x02;// default support AES
    public int maxBufferchecksize = 256;
    public int icType = 3;
    /**
     * A non-zero value turns update mechanism 0x02 into 0x03 in computeUpdateMechanism (otaVersion
     * other than 0 and 2) and in the compact and short parsers.
     */
    public int otaTempBufferSize = 0;
    /**
     * Taken from the low nibble of the second header byte, so a parse leaves it in 0..15; a value
     * restored from a Parcel is used as read.
     */
    public int otaVersion = 0;
    /**
     * With otaVersion 0, each free bank value is a nibble; 0x0F in both means banking is off, and
     * 0x01 in either selects updateBankIndicator 0x02.
     */
    public int appFreeBank = 0;
    public int patchFreeBank = 0;
    public int patchVersion;
    public int appVersion;
    /**
     * The four appData values come from bytes 6..13 of an otaVersion 0 packet and are only printed
     * by toString when icType is above 3.
     */
    public int appData0;
    public int appData1;
    public int appData2;
    public int appData3;
    /**
     * Two state bits per image section, 16 sections:
     * bit[1:0] section 0, bit[3:2] section 1, ... bit[31:30] section 15
     */
    public int imageVersionIndicator = 0;
    /**
     * Derived state: parseImageSections gives 0x01 if any section has state 2, otherwise 0x02 if
     * any has state 1, otherwise 0; the otaVersion 0 parse derives it from the free bank nibbles
     * instead.
     */
    public int updateBankIndicator = 0;
    public int patchExtensionVersion;
    public int secureVersion;
    /**
     * Packed 4-byte little-endian versions, one per section whose state is non-zero, in section
     * order; sections with state 0 consume no bytes.
     */
    public byte[] imageVersionValues;
    /**
     * Packed the same way as imageVersionValues: 4 bytes per non-zero-state section, consumed in
     * the same order.
     */
    public byte[] imageSectionSizeValues;
    /**
     * Stays null after the no-argument constructor until a setter, an append or parseImageSections
     * builds it; once built it always has 16 entries, indexed by section.
     */
    public List<ImageSection> imageSections;
    /**
     * Read from byte 6 of an otaVersion 2 packet.
     */
    public int noTempImageId;

    /**
     * Set only by parsePnpId; when false, toString prints DIS=false instead of the four PnP
     * fields.
     */
    public boolean pnpIdPresent = false;
    public int vendorIdSource;
    public int vendorId;
    public int productId;
    public int productVersion;


    /**
     * Turned on only by setBatteryLevel; nothing in this class turns it off again.
     */
    public boolean batteryServiceEnabled = false;
    public int batteryLevel;

    public byte[] deviceMac;

    public byte[] rwsBdAddr;


    /**
     * Protocol types 16 and 17 make the version getters read image sections regardless of
     * otaVersion; toString prints the per-otaVersion details only for protocol type 0.
     */
    public int protocolType = 0;
    /**
     * Derived value (0x01, 0x02 or 0x03) recomputed by setMode, computeUpdateMechanism and the
     * compact and short parsers; it is never decoded directly from a packet.
     */
    public int mUpdateMechanism = 0x01;
    /**
     * Created lazily by addExtraInfo, so it stays null until the first entry is added.
     */
    public List<ExtraInfo> extraInfos;
    /**
     * Recomputed by every parse path: from updateBankIndicator in parseImageSections, from the
     * free bank nibbles for otaVersion 0, and from imageVersionIndicator being non-zero elsewhere.
     */
    public boolean bankEnabled = false;


    /**
     * Leaves every field at its initializer: imageSections stays null and the mode flags are not
     * decoded.
     */
    public DeviceInfo2() {
    }

    /**
     * Uses protocol type 0.
     */
    public DeviceInfo2(int mode) {
        this(0, mode);
    }

    /**
     * setMode decodes the flags and computes the update mechanism; setImageVersionValues(null)
     * then runs parseImageSections so imageSections holds 16 entries from the start. With the
     * default indicator of 0 every entry has state 0 and bankEnabled ends up false.
     */
    public DeviceInfo2(int protocolType, int mode) {
        this.protocolType = protocolType;
        setMode(mode);

        setImageVersionValues(null);
    }

    /**
     * Appends version bytes to the stored image version values and re-parses the image sections.
     *
     * @param imageVersions version bytes to append
     */
    public void appendImageVersionData(byte[] imageVersions) {
        // When nothing is stored yet (null or empty) the given array is kept by reference rather
        // than copied; otherwise a new array holds the old bytes followed by the new ones, e.g. 4
        // stored + 4 appended gives 8.
        if (imageVersionValues != null && imageVersionValues.length > 0) {
            byte[] temp = new byte[imageVersionValues.length + imageVersions.length];

            System.arraycopy(imageVersionValues, 0, temp, 0, imageVersionValues.length);
            System.arraycopy(imageVersions, 0, temp, imageVersionValues.length, imageVersions.length);

            imageVersionValues = temp;
        } else {
            imageVersionValues = imageVersions;
        }

        // Re-parses from scratch on every append, so partial data first yields sections with
        // version 0 and a logged warning, then correct values once enough bytes have arrived.
        parseImageSections();
    }

    public int getAesEncryptMode() {
        return aesEncryptMode;
    }
    public boolean isRwsEnabled() {
        return rwsEnabled;
    }
    /**
     * Rebuilds the image sections from the indicator, version and size values,
     * and updates the bank indicator and bank state.
     */
    public final void parseImageSections() {
        // Builds 16 sections from imageVersionIndicator, reading two state bits per section and,
        // for every non-zero state, the next 4 bytes of each value array. Example: indicator
        // 0x00000009 gives section 0 state 1 and section 1 state 2, so both consume bytes, the
        // first at offset 0 and the second at offset 4, and updateBankIndicator ends as 0x01.
        Logger.debug(String.format("imageVersionIndicator = 0x%08x, \nimageVersionValues = %s\nimageSectionSizeValues=%s",
                imageVersionIndicator, HexUtil.toHex(imageVersionValues), HexUtil.toHex(imageSectionSizeValues)));
        // Reset first because the loop only raises the indicator and never clears it; without this
        // a previous parse would leak into the result.
        updateBankIndicator = 0;
        int valueOffset = 0;
        int sizeOffset = 0;

        List<ImageSection> imageSections = new ArrayList<>();
        // Works on a local list and assigns the field only at the end, so imageSections is swapped
        // in one step with a complete set of 16 entries.
        for (int j = 0; j < 16; j++) {
            // Shifts section j's pair of bits down to bits 1..0; for j = 3 and indicator
            // 0x000000C0 this gives (0xC0 >> 6) & 3 = 3.
            int state = (imageVersionIndicator >> (j * 2)) & 0x03;

            ImageSection imageSection;

            // State 0 is an empty slot: version and size are 0 and no bytes are consumed, which
            // keeps the packed arrays aligned with only the non-zero sections.
            if (state == 0) {
                imageSection = new ImageSection(j, state, 0, 0);
                Logger.verbose(false, imageSection.toString());
            } else {
                int imageVersion;
                int sectionSize;

                // State 2 always wins and sets 0x01; state 1 sets 0x02 only while nothing has been
                // set yet, so the order of sections does not change the result. State 3 consumes
                // bytes but leaves the indicator alone.
                if (state == 1) {
                    if (updateBankIndicator == 0) {
                        updateBankIndicator = 0x02;
                    }
                } else if (state == 2) {
                    updateBankIndicator = 0x01;
                }

                // The check requires all 4 bytes; with an 8-byte array a third non-zero section
                // gets version 0 and a warning, and valueOffset stays put so any later sections
                // also get 0.
                if (imageVersionValues != null && valueOffset + 3 < imageVersionValues.length) {
                    // Each byte is shifted then masked so the sign extension of bytes at or above
                    // 0x80 cannot spill into higher bits; bytes 0x34 0x12 0x00 0x80 yield
                    // 0x80001234, a negative int.
                    imageVersion = (imageVersionValues[valueOffset] & 0xFF)
                            | ((imageVersionValues[valueOffset + 1] << 8) & 0xFF00)
                            | ((imageVersionValues[valueOffset + 2] << 16) & 0xFF0000)
                            | ((imageVersionValues[valueOffset + 3] << 24) & 0xFF000000);
                    valueOffset += 4;
                } else {
                    Logger.warn(false, "imageVersion loss, offset=" + valueOffset);
                    imageVersion = 0x00;
                }

                // Uses its own offset, so sizes are consumed independently of versions and a short
                // size array does not affect version parsing.
                if (imageSectionSizeValues != null && sizeOffset + 3 < imageSectionSizeValues.length) {
                    sectionSize = (imageSectionSizeValues[sizeOffset] & 0xFF)
                            | ((imageSectionSizeValues[sizeOffset + 1] << 8) & 0xFF00)
                            | ((imageSectionSizeValues[sizeOffset + 2] << 16) & 0xFF0000)
                            | ((imageSectionSizeValues[sizeOffset + 3] << 24) & 0xFF000000);
                    sizeOffset += 4;
                } else {
                    Logger.warn(false, "sectionsize loss, offset=" + sizeOffset);
                    sectionSize = 0x00;
                }

                imageSection = new ImageSection(j, state, imageVersion, sectionSize);

                Logger.verbose(false, imageSection.toString());
            }

            imageSections.add(imageSection);
        }

        this.imageSections = imageSections;

        // Banking counts as enabled as soon as any section is in state 1 or 2.
        bankEnabled = updateBankIndicator != 0;
    }

    /**
     * parse device info from given data excerpt
     *
     * @param data   device info data
     * @param offset offset of the device info in data
     */
    public void parseDeviceInfo(byte[] data, int offset) {
        if (data == null) {
            return;
        }

        // A freshly wrapped buffer has position 0, so remaining equals data.length and length is
        // the number of bytes from offset to the end.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int remaining = buffer.remaining();
        // An offset at or past the end leaves every field untouched.
        if (remaining <= offset) {
            return;
        }
        int length = remaining - offset;
        // Any read past the end or other runtime failure is caught and only logged, and the fields
        // already assigned before the failure keep their new values.
        try {
            if (length <= 1) {
                // a single byte only holds the free bank numbers
                icType = 0x03;
                otaVersion = 0x00;
                // Low nibble is the app free bank and high nibble the patch free bank; 0xFF gives
                // 0x0F for both and banking is disabled, while 0x21 gives appFreeBank 1 and
                // patchFreeBank 2.
                appFreeBank = (byte) (buffer.get(offset) & 0x0F);
                patchFreeBank = (byte) ((buffer.get(offset) & 0xF0) >> 4);

                if (appFreeBank == 0x0F && patchFreeBank == 0x0F) {
                    bankEnabled = false;
                } else {
                    bankEnabled = true;
                }

                // A one-byte packet carries no mode byte, so the flags are forced to the AES-only
                // value and the update mechanism is recomputed.
                setMode(0x02);
            } else {
                icType = buffer.get(offset) & 0xFF;
                // Only the low nibble of the second byte selects the layout, so 0x12 is treated as
                // version 2.
                otaVersion = (byte) (buffer.get(offset + 1) & 0x0F);

                // Layouts differ after byte 1: version 0 carries free banks and appData, version 1
                // carries the temp buffer size and the section state word, version 2 carries
                // noTempImageId and patchVersion. Each field is read only when the packet is long
                // enough to hold it.
                switch (otaVersion) {
                    case 0x00: {
                        // bank info
                        if (length >= 3) {
                            appFreeBank = (byte) (buffer.get(offset + 2) & 0x0F);
                            patchFreeBank = (byte) ((buffer.get(offset + 2) & 0xF0) >> 4);
                        }

                        // This layout has no temp buffer size, so it is cleared so a value from an
                        // earlier parse cannot influence the update mechanism.
                        otaTempBufferSize = 0;
                        // bit0: BufferCheckEnable
                        // bit1: AES encrypt enable
                        if (length >= 4) {
                            // Passes the signed byte to setMode; the bits setMode tests (0..5) are
                            // unaffected by sign extension.
                            setMode(buffer.get(offset + 3));
                        }
                        // MaxBufferCheckSize
                        if (length >= 6) {
                            // Combines byte 4 as the low byte and byte 5 as the high byte; length
                            // 6 is needed so offset + 5 exists.
                            maxBufferchecksize = (buffer.get(offset + 4) | (buffer.get(offset + 5) << 8));
                        }

                        if (length >= 14) {
                            // The four appData values are read only when the full 14 bytes are
                            // present, two bytes each, low byte first.
                            appData0 = buffer.get(offset + 6) | (buffer.get(offset + 7) << 8);
                            appData1 = buffer.get(offset + 8) | (buffer.get(offset + 9) << 8);
                            appData2 = buffer.get(offset + 10) | (buffer.get(offset + 11) << 8);
                            appData3 = buffer.get(offset + 12) | (buffer.get(offset + 13) << 8);
                        }

                        // Recomputed here because setMode is skipped when the packet is shorter
                        // than 4 bytes, so the mechanism must still reflect the current flag.
                        computeUpdateMechanism();

                        if (appFreeBank == 0x0F && patchFreeBank == 0x0F) {
                            bankEnabled = false;

                            updateBankIndicator = 0;
                        } else {
                            bankEnabled = true;

                            // Either bank reporting 0x01 selects indicator 0x02, otherwise 0x01;
                            // e.g. appFreeBank 0 with patchFreeBank 2 gives 0x01.
                            if (appFreeBank == 0x01 || patchFreeBank == 0x01) {
                                updateBankIndicator = 0x02;
                            } else {
                                updateBankIndicator = 0x01;
                            }
                        }

                        break;
                    }
                    case 0x01: {
                        if (length >= 3) {
                            secureVersion = buffer.get(offset + 2) & 0xFF;
                        }

                        // bit0: BufferCheckEnable
                        // bit1: AES encrypt enable
                        if (length >= 4) {
                            setMode(buffer.get(offset + 3));
                        }
                        // MaxBufferCheckSize
                        if (length >= 5) {
                            // getShort reads bytes 4 and 5; with exactly 5 bytes it runs past the
                            // end, which lands in the catch below after secureVersion and mode are
                            // already set.
                            maxBufferchecksize = (buffer.getShort(offset + 4) & 0xFFFF);
                        }

                        if (length >= 7) {
                            otaTempBufferSize = buffer.get(offset + 6) & 0xFF;
                        }

                        if (length >= 12) {
                            // getInt reads bytes 8..11 little-endian, so byte 7 is skipped in this
                            // layout; sections are not rebuilt here, so parseImageSections must
                            // run afterwards for imageSections to match.
                            imageVersionIndicator = buffer.getInt(offset + 8);
                        }

                        // Must come after otaTempBufferSize is read: setMode already computed the
                        // mechanism with the old buffer size, and with update flag 1 and a buffer
                        // size of 4 this call turns 0x02 into 0x03.
                        computeUpdateMechanism();
                        // With fewer than 12 bytes the check uses whatever indicator was already
                        // stored.
                        if (imageVersionIndicator == 0) {
                            bankEnabled = false;
                            return;
                        }

                        bankEnabled = true;

                        break;
                    }
                    case 0x02: {
                        if (length >= 3) {
                            secureVersion = buffer.get(offset + 2) & 0xFF;
                        }

                        // bit0: BufferCheckEnable
                        // bit1: AES encrypt enable
                        if (length >= 4) {
                            setMode(buffer.get(offset + 3));
                        }
                        // MaxBufferCheckSize
                        if (length >= 5) {
                            maxBufferchecksize = (buffer.getShort(offset + 4) & 0xFFFF);
                        }

                        if (length >= 7) {
                            // Version 2 reads no section state word, so bankEnabled below depends
                            // on an imageVersionIndicator set earlier, or on the default 0.
                            noTempImageId = buffer.get(offset + 6) & 0xFF;
                        }

                        if (length >= 9) {
                            // Bytes 7 and 8 form a little-endian 16-bit value, so length 9 is
                            // required.
                            patchVersion = (buffer.getShort(offset + 7) & 0xFFFF);
                        }

                        // For otaVersion 2 the mechanism is always 0x01, whatever the flags.
                        computeUpdateMechanism();
                        if (imageVersionIndicator == 0) {
                            bankEnabled = false;
                            return;
                        }
                        bankEnabled = true;

                        break;
                    }
                    // Unknown layouts keep the new icType and otaVersion but leave the flags,
                    // mechanism and bank state from before.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * parse device info from given data excerpt
     *
     * @param data device info data
     */
    public void parseDeviceInfo(byte[] data) {
        parseDeviceInfo(data, 0);
    }

    public void appendImageSectionData(byte[] imageSectionSizes) {
        if (imageSectionSizeValues != null && imageSectionSizeValues.length > 0) {
            byte[] temp = new byte[imageSectionSizeValues.length + imageSectionSizes.length];

            System.arraycopy(imageSectionSizeValues, 0, temp, 0, imageSectionSizeValues.length);
            System.arraycopy(imageSectionSizes, 0, temp, imageSectionSizeValues.length, imageSectionSizes.length);

            imageSectionSizeValues = temp;
        } else {
            imageSectionSizeValues = imageSectionSizes;
        }

        parseImageSections();
    }

    /**
     * Picks how the update runs from otaVersion, updateImageFlag and otaTempBufferSize: version 0
     * gives 0x02 when the flag is 1 else 0x01; version 2 always gives 0x01; every other version
     * gives 0x02 with the flag set and no temp buffer, 0x03 with the flag set and a non-zero temp
     * buffer, and 0x01 otherwise.
     */
    public final void computeUpdateMechanism() {
        switch (otaVersion) {
            case 0:
                if (updateImageFlag == 1) {
                    mUpdateMechanism = 0x02;
                } else {
                    mUpdateMechanism = 0x01;
                }
                break;
            case 2:
                mUpdateMechanism = 0x01;
                break;
            case 1:
            default:
                if (updateImageFlag == 1) {
                    if (otaTempBufferSize == 0) {
                        mUpdateMechanism = 0x02;
                    } else {
                        mUpdateMechanism = 0x03;
                    }
                } else {
                    mUpdateMechanism = 0x01;
                }
                break;
        }
    }

    /**
     * Also marks the battery service as present, so toString prints the level instead of
     * BAS=false.
     */
    public void setBatteryLevel(int batteryLevel) {
        this.batteryServiceEnabled = true;
        this.batteryLevel = batteryLevel;
    }

    /**
     * @param data   device info data
     * @param offset input data offset
     */
    public void parseDeviceInfoCompact(byte[] data, int offset) {
        // Reads one fixed layout regardless of otaVersion: icType, version nibble, secureVersion,
        // mode, rwsMode, temp buffer size at byte 6 and the section state word at bytes 8..11.
        // Missing or failing reads leave earlier values in place, as in parseDeviceInfo.
        if (data == null) {
            return;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int remaining = buffer.remaining();
        if (remaining <= offset) {
            return;
        }

        int length = remaining - offset;

        try {

            icType = buffer.get(offset) & 0xFF;
            otaVersion = (byte) (buffer.get(offset + 1) & 0x0F);

            if (length >= 3) {
                secureVersion = buffer.get(offset + 2) & 0xFF;
            }

            // bit0: BufferCheckEnable
            // bit1: AES encrypt enable
            if (length >= 4) {
                // Masks to 0..255 and decodes all eight mode bits, including budRole and
                // rwsUpdateFlag, which setMode does not touch; e.g. 0xD1 gives bufferCheck on,
                // update flag 1, budRole 1 and rwsUpdateFlag 1.
                mode = buffer.get(offset + 3) & 0xFF;
                bufferCheckEnabled = ((mode & 0x01) != 0);
                aesEncryptEnabled = (((mode & 0x02) >> 1) != 0);
                aesEncryptMode = ((mode & 0x04) >> 2);
                copyImageEnabled = (((mode & 0x08) >> 3) != 0);
                updateImageFlag = (mode & 0x10) >> 4;
                rwsEnabled = ((mode & 0x20) >> 5) != 0;
                budRole = (mode & 0x40) >> 6;
                rwsUpdateFlag = (mode & 0x80) >> 7;
            }

            if (length >= 5) {
                rwsMode = (buffer.get(offset + 4) & 0xFF) & 0x01;
            }

            if (length >= 7) {
                otaTempBufferSize = buffer.get(offset + 6) & 0xFF;
            }

            if (length >= 12) {
                imageVersionIndicator = buffer.getInt(offset + 8);
            }


            // Chooses the mechanism from the update flag and temp buffer size only: flag 1 with
            // buffer 0 gives 0x02, flag 1 with a non-zero buffer gives 0x03, otherwise 0x01;
            // otaVersion plays no part, unlike computeUpdateMechanism.
            switch (updateImageFlag) {
                case 0x01:
                    if (otaTempBufferSize == 0) {
                        mUpdateMechanism = 0x02;
                    } else {
                        mUpdateMechanism = 0x03;
                    }
                    break;
                case 0x00:
                case 0x02:
                default:
                    mUpdateMechanism = 0x01;
                    break;
            }

            // As with parseDeviceInfo, imageSections is not rebuilt here; only bankEnabled follows
            // the indicator.
            if (imageVersionIndicator == 0) {
                bankEnabled = false;
                return;
            }
            bankEnabled = true;
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * @param data device info data
     */
    public void parseDeviceInfoCompact(byte[] data) {
        parseDeviceInfoCompact(data, 0);
    }

    /**
     * @param mode DeviceInfo2 mode
     */
    public void setMode(int mode) {
        // Decodes bits 0..5 and then recomputes the mechanism; e.g. 0x12 sets aesEncryptEnabled
        // and updateImageFlag 1 and leaves the other flags false, giving mechanism 0x02 when
        // otaVersion is 0.
        this.mode = mode;
        bufferCheckEnabled = (mode & 0x01) != 0;
        aesEncryptEnabled = ((mode & 0x02) >> 1) != 0;
        aesEncryptMode = ((mode & 0x04) >> 2);
        copyImageEnabled = (((mode & 0x08) >> 3) != 0);
        updateImageFlag = (mode & 0x10) >> 4;
        rwsEnabled = ((mode & 0x20) >> 5) != 0;
        computeUpdateMechanism();
    }

    /**
     * Same layout and rules as parseDeviceInfoCompact except that mode bit 7 is not decoded, so
     * rwsUpdateFlag keeps its prior value; the result is also logged at the end whenever the early
     * null and length checks pass.
     */
    public void parseDeviceInfoShort(byte[] data, int offset) {
        if (data == null) {
            return;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int remaining = buffer.remaining();
        if (remaining <= offset) {
            return;
        }

        int length = remaining - offset;

        try {

            icType = buffer.get(offset) & 0xFF;
            otaVersion = (byte) (buffer.get(offset + 1) & 0x0F);

            if (length >= 3) {
                // Stores the byte as signed here, unlike the other parsers, so 0x90 is held as
                // -112.
                secureVersion = buffer.get(offset + 2);
            }

            // bit0: BufferCheckEnable
            // bit1: AES encrypt enable
            if (length >= 4) {
                mode = buffer.get(offset + 3) & 0xFF;
                bufferCheckEnabled = ((mode & 0x01) != 0);
                aesEncryptEnabled = (((mode & 0x02) >> 1) != 0);
                aesEncryptMode = ((mode & 0x04) >> 2);
                copyImageEnabled = (((mode & 0x08) >> 3) != 0);
                updateImageFlag = (mode & 0x10) >> 4;
                rwsEnabled = ((mode & 0x20) >> 5) != 0;
                budRole = (mode & 0x40) >> 6;
            }

            if (length >= 5) {
                rwsMode = (buffer.get(offset + 4) & 0xFF) & 0x01;
            }

            if (length >= 7) {
                otaTempBufferSize = buffer.get(offset + 6) & 0xFF;
            }

            if (length >= 12) {
                imageVersionIndicator = buffer.getInt(offset + 8);
            }


            switch (updateImageFlag) {
                case 0x01:
                    if (otaTempBufferSize == 0) {
                        mUpdateMechanism = 0x02;
                    } else {
                        mUpdateMechanism = 0x03;
                    }
                    break;
                case 0x00:
                case 0x02:
                default:
                    mUpdateMechanism = 0x01;
                    break;
            }

            // Uses if/else instead of an early return so the logging call after the try block runs
            // in both cases.
            if (imageVersionIndicator == 0) {
                bankEnabled = false;
            } else {
                bankEnabled = true;
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        Logger.debug(toString());
    }

    public void setPatchVersion(int version) {
        this.patchVersion = version;
    }

    public void setAppVersion(int version) {
        this.appVersion = version;
    }

    public void setPatchExtensionVersion(int version) {
        this.patchExtensionVersion = version;
    }

    /**
     * Entries are appended in call order; repeated ids are kept as separate entries.
     */
    public void addExtraInfo(int id, byte[] value) {
        if (this.extraInfos == null) {
            this.extraInfos = new ArrayList<>();
        }
        this.extraInfos.add(new ExtraInfo(id, value));
    }

    /**
     * Each setter replaces the whole array (null is allowed) and rebuilds all sections; pairing
     * versions with sizes needs both arrays and the indicator to be current.
     */
    public void setImageVersionValues(byte[] imageVersionValues) {
        this.imageVersionValues = imageVersionValues;
        parseImageSections();
    }

    public void setImageSectionSizeValues(byte[] imageSectionSizeValues) {
        this.imageSectionSizeValues = imageSectionSizeValues;
        parseImageSections();
    }

    public void setDeviceMac(byte[] deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setRwsBdAddr(byte[] rwsBdAddr) {
        this.rwsBdAddr = rwsBdAddr;
    }

    public boolean isAesEncryptEnabled() {
        return aesEncryptEnabled;
    }

    public boolean isBufferCheckEnabled() {
        return bufferCheckEnabled;
    }

    public boolean isBatteryServiceEnabled() {
        return batteryServiceEnabled;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public byte[] getDeviceMac() {
        return deviceMac;
    }

    public byte[] getRwsBdAddr() {
        return rwsBdAddr;
    }

    public int getUpdateMechanism() {
        return mUpdateMechanism;
    }

    public int getBudRole() {
        return budRole;
    }

    public int getNoTempImageId() {
        return noTempImageId;
    }

    /**
     * Returns a new list of the sections whose state is non-zero, in section order; it is empty
     * when no sections have been built.
     */
    public List<ImageSection> getValidImageSections() {
        List<ImageSection> sections = new ArrayList<>();

        if (imageSections != null && imageSections.size() > 0) {
            for (ImageSection i : imageSections) {
                if (i.getState() == 0) {
                    continue;
                }

                sections.add(i);
            }
        }
        return sections;
    }

    public List<ImageSection> getImageSections() {
        return imageSections;
    }

    /**
     * @return firmware version
     */
    public int getFirmwareVersion() {
        // Protocol types 16 and 17 always search the sections; others return the stored appVersion
        // when otaVersion is 0 and search the sections for any higher otaVersion.
        if (protocolType != 16 && protocolType != 17) {
            if (otaVersion == 0x00) {
                return appVersion;
            } else if (otaVersion >= 0x01) {
                // The first valid section whose id matches the icType wins: ids 1 or 2 for icType
                // up to 3, ids 5 or 21 for icType 4 through 9. An icType above 9 never matches,
                // and no match returns 0.
                for (ImageSection i : getValidImageSections()) {
                    int id = i.getImageId();
                    int version = i.getVersion();

                    if (icType <= 0x03) {
                        if (id == 1 || id == 2) {
                            return version;
                        }
                    } else if(icType == 0x05 || icType == 0x09) {
                        if (id == 5 || id == 21) {
                            return version;
                        }
                    } else if (icType == 0x04 || icType == 0x06 || icType == 0x07 || icType == 0x08) {
                        if (id == 5 || id == 21) {
                            return version;
                        }
                    }
                }
            }
        } else {
            for (ImageSection i : getValidImageSections()) {
                int id = i.getImageId();
                int version = i.getVersion();

                if (icType <= 0x03) {
                    if (id == 1 || id == 2) {
                        return version;
                    }
                } else if(icType == 0x05 || icType == 0x09) {
                    if (id == 5 || id == 21) {
                        return version;
                    }
                } else if (icType == 0x04 || icType == 0x06 || icType == 0x07 || icType == 0x08) {
                    if (id == 5 || id == 21) {
                        return version;
                    }
                }
            }
        }
        return 0;
    }

    public int getPatchImageVersion() {
        // Works like getFirmwareVersion, but otaVersion 2 also returns the stored patchVersion,
        // and any otaVersion above 2 returns 0 for protocol types other than 16 and 17.
        if (protocolType != 16 && protocolType != 17) {
            if (otaVersion == 0x00) {
                return patchVersion;
            } else if (otaVersion == 0x01) {
                // Searches for ids 0 or 16 when icType is up to 3 and ids 4 or 20 for icType 4
                // through 9; the first matching valid section supplies the version.
                for (ImageSection i : getValidImageSections()) {
                    int id = i.getImageId();
                    int version = i.getVersion();

                    if (icType <= 0x03) {
                        if (id == 0 || id == 16) {
                            return version;
                        }
                    } else if(icType == 0x05 || icType == 0x09) {
                        if (id == 4 || id == 20) {
                            return version;
                        }
                    } else if (icType == 0x04 || icType == 0x06 || icType == 0x07 || icType == 0x08) {
                        if (id == 4 || id == 20) {
                            return version;
                        }
                    }
                }
            } else if (otaVersion == 0x02) {
                return patchVersion;
            }
        } else {
            for (ImageSection i : getValidImageSections()) {
                int id = i.getImageId();
                int version = i.getVersion();

                if (icType <= 0x03) {
                    if (id == 0 || id == 16) {
                        return version;
                    }
                } else if(icType == 0x05 || icType == 0x09) {
                    if (id == 4 || id == 20) {
                        return version;
                    }
                } else if (icType == 0x04 || icType == 0x06 || icType == 0x07 || icType == 0x08) {
                    if (id == 4 || id == 20) {
                        return version;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump; the blocks printed depend on which services were seen, the
        // mode flags, protocolType and otaVersion.
        final StringBuilder result = new StringBuilder();
        result.append("DeviceInfo:\n");
        result.append(String.format("protocolType=0x%04X, otaVersion=0x%02X\n", protocolType, otaVersion));
        if (pnpIdPresent) {
            result.append("PnP_ID:\n");
            result.append(String.format(Locale.US,"\t" + "vendorIdSource=0x%04X(%d)\n", vendorIdSource, vendorIdSource));
            result.append(String.format(Locale.US,"\t" + "vendorId=0x%04X(%d)\n", vendorId, vendorId));
            result.append(String.format(Locale.US,"\t" + "productId=0x%04X(%d)\n", productId, productId));
            result.append(String.format(Locale.US,"\t" + "productVersion=0x%04X(%d)\n", productVersion, productVersion));
        } else {
            result.append(String.format("DIS=%b\n", pnpIdPresent));
        }

        if (batteryServiceEnabled) {
            result.append(String.format(Locale.US,"batteryLevel=0x%02X(%d)\n", batteryLevel, batteryLevel));
        } else {
            result.append(String.format("BAS=%b\n", batteryServiceEnabled));
        }

        result.append(String.format("icType=0x%02X\n", icType));
        result.append(String.format("deviceMac: %s\n", AddressUtil.format(deviceMac)));
        result.append(String.format("mode=0x%02X\n", mode));
        result.append(String.format("\tbufferCheckEnabled=%b\n", bufferCheckEnabled));

        // The buffer check size is printed only when buffer checking is on.
        if (bufferCheckEnabled) {
            result.append(String.format(Locale.US,"\t\tmaxBufferchecksize=0x%04X(%d)\n", maxBufferchecksize, maxBufferchecksize));
        }

        result.append(String.format("\taesEncryptEnabled=%b\n", aesEncryptEnabled));
        result.append(String.format("\taesEncryptMode=0x%02X\n", aesEncryptMode));
        result.append(String.format("\tcopyImageEnabled=%b\n", copyImageEnabled));
        result.append(String.format("\tupdateImageFlag=0x%02X\n", updateImageFlag));
        result.append(String.format("\trwsEnabled=%b, rwsMode=0x%02X, budRole: 0x%02X\n", rwsEnabled, rwsMode, budRole));

        if (rwsEnabled) {
            result.append(String.format("\t\trwsUpdateFlag:0x%02X, rwsBdAddr: %s\n", rwsUpdateFlag, AddressUtil.format(rwsBdAddr)));
        }

        result.append(String.format(Locale.US,"otaTempBufferSize=0x%02X(%d)\n", otaTempBufferSize, otaTempBufferSize));
        result.append(String.format("mUpdateMechanism=0x%02X\n", mUpdateMechanism));
        // Protocol type 0 prints the fields of the selected otaVersion layout; other protocol
        // types always print the section-based fields.
        if (protocolType == 0) {
            switch (otaVersion) {
                case 0x00:
                    result.append(String.format(Locale.US,"\tpatchVersion=0x%04X\n", patchVersion));
                    result.append(String.format(Locale.US,"\tpatchFreeBank=0x%02X\n", patchFreeBank));
                    result.append(String.format(Locale.US,"\tappVersion=0x%04X\n", appVersion));
                    result.append(String.format("\tappFreeBank=0x%02X\n", appFreeBank));
                    result.append(String.format(Locale.US,"\tpatchExtensionVersion=%d\n", patchExtensionVersion));

                    // The appData values are only printed for icType above 3.
                    if (icType > 0x03) {
                        result.append(String.format(Locale.US,"\tappData0=%d\n", appData0));
                        result.append(String.format(Locale.US,"\tappData1=%d\n", appData1));
                        result.append(String.format(Locale.US,"\tappData2=%d\n", appData2));
                        result.append(String.format(Locale.US,"\tappData3=%d\n", appData3));
                    }
                    break;
                case 0x01:
                    result.append(String.format(Locale.US,"\tsecureVersion=0x%04X(%d)\n", secureVersion, secureVersion));
                    result.append(String.format(Locale.US,"\timageVersionIndicator=0x%08X\n", imageVersionIndicator));
                    result.append(String.format(Locale.US,"\tupdateBankIndicator=0x%02X(%d)\n", updateBankIndicator, updateBankIndicator));
                    break;
                case 0x02:
                    result.append(String.format(Locale.US,"\tnoTempImageId=0x%04X\n", noTempImageId));
                    result.append(String.format(Locale.US,"\tpatchVersion=0x%04X\n", patchVersion));
                    break;
                default:
                    break;
            }
        } else {
            result.append(String.format(Locale.US,"\tsecureVersion=0x%04X(%d)\n", secureVersion, secureVersion));
            result.append(String.format(Locale.US,"\timageVersionIndicator=0x%08X\n", imageVersionIndicator));
            result.append(String.format(Locale.US,"\tupdateBankIndicator=0x%02X(%d)\n", updateBankIndicator, updateBankIndicator));
        }

        result.append(String.format("bankEnabled=%b\n", bankEnabled));
        if (extraInfos != null && extraInfos.size() > 0) {
            for(ExtraInfo i: extraInfos) {
                result.append(String.format(Locale.US,"\t0x%04X: (%s)\n", i.id, ByteUtils.toHexString(i.value)));
            }
        }


        return result.toString();
    }

    public void parseDeviceInfoShort(byte[] data) {
        parseDeviceInfoShort(data, 0);
    }

    /**
     * Needs at least 7 bytes: byte 0 is the source, then vendor, product and version as
     * little-endian 16-bit pairs, e.g. bytes 1..2 of 0x5D 0x00 give vendorId 0x005D. Shorter or
     * null data clears all five fields.
     */
    public void parsePnpId(byte[] data) {
        if (data != null && data.length >= 7) {
            this.pnpIdPresent = true;
            // Stored as a signed byte, so values at or above 0x80 become negative.
            this.vendorIdSource = data[0];
            this.vendorId = ((data[2] << 8) & 0xff00 | data[1] & 0xff);
            this.productId = ((data[4] << 8) & 0xff00 | data[3] & 0xff);
            this.productVersion = ((data[6] << 8) & 0xff00 | data[5] & 0xff);
        } else {
            this.pnpIdPresent = false;
            this.vendorIdSource = 0x0000;
            this.vendorId = 0x0000;
            this.productId = 0x0000;
            this.productVersion = 0x0000;
        }
    }

    public void setRwsUpdateFlag(int rwsUpdateFlag) {
        this.rwsUpdateFlag = rwsUpdateFlag;
    }

    public int getRwsUpdateFlag() {
        return rwsUpdateFlag;
    }

    public int getPatchExtensionVersion() {
        return patchExtensionVersion;
    }

    public int getRwsMode() {
        return rwsMode;
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<DeviceInfo2> CREATOR = new Creator<DeviceInfo2>() {
        @Override
        public DeviceInfo2 createFromParcel(Parcel in) {
            return new DeviceInfo2(in);
        }

        @Override
        public DeviceInfo2[] newArray(int size) {
            return new DeviceInfo2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor reads back one for one;
        // adding, removing or reordering a write without the matching read shifts every later
        // field. Booleans are written as a single byte of 1 or 0.
        dest.writeInt(protocolType);
        dest.writeByte((byte) (pnpIdPresent ? 1 : 0));
        dest.writeInt(vendorIdSource);
        dest.writeInt(vendorId);
        dest.writeInt(productId);
        dest.writeInt(productVersion);
        dest.writeByte((byte) (batteryServiceEnabled ? 1 : 0));
        dest.writeInt(batteryLevel);
        dest.writeInt(icType);
        dest.writeInt(otaVersion);
        dest.writeInt(secureVersion);
        dest.writeInt(appFreeBank);
        dest.writeInt(patchFreeBank);
        dest.writeInt(mode);
        dest.writeByte((byte) (bufferCheckEnabled ? 1 : 0));
        dest.writeByte((byte) (aesEncryptEnabled ? 1 : 0));
        dest.writeInt(aesEncryptMode);
        dest.writeByte((byte) (copyImageEnabled ? 1 : 0));
        dest.writeInt(updateImageFlag);
        dest.writeByte((byte) (rwsEnabled ? 1 : 0));
        dest.writeInt(budRole);
        dest.writeInt(rwsUpdateFlag);
        dest.writeInt(rwsMode);
        // Null arrays are allowed; Parcel.writeByteArray records null and createByteArray returns
        // null on read.
        dest.writeByteArray(rwsBdAddr);
        dest.writeInt(maxBufferchecksize);
        dest.writeInt(otaTempBufferSize);
        dest.writeByteArray(deviceMac);
        dest.writeInt(patchVersion);
        dest.writeInt(appVersion);
        dest.writeInt(patchExtensionVersion);
        dest.writeInt(appData0);
        dest.writeInt(appData1);
        dest.writeInt(appData2);
        dest.writeInt(appData3);
        dest.writeInt(imageVersionIndicator);
        dest.writeInt(updateBankIndicator);
        dest.writeInt(mUpdateMechanism);
        dest.writeByte((byte) (bankEnabled ? 1 : 0));
        // Writes both the raw version bytes and the already built sections, so reading back needs
        // no re-parse; the element types must be Parcelable for writeTypedList.
        dest.writeByteArray(imageVersionValues);
        dest.writeTypedList(imageSections);
        dest.writeByteArray(imageSectionSizeValues);
        dest.writeTypedList(extraInfos);
        dest.writeInt(noTempImageId);
    }

    /**
     * Reads in exactly the order writeToParcel writes; it does not call setMode or
     * parseImageSections, so the restored flags, mechanism and sections are used as written.
     */
    public DeviceInfo2(Parcel in) {
        protocolType = in.readInt();
        pnpIdPresent = in.readByte() != 0;
        vendorIdSource = in.readInt();
        vendorId = in.readInt();
        productId = in.readInt();
        productVersion = in.readInt();
        batteryServiceEnabled = in.readByte() != 0;
        batteryLevel = in.readInt();
        icType = in.readInt();
        otaVersion = in.readInt();
        secureVersion = in.readInt();
        appFreeBank = in.readInt();
        patchFreeBank = in.readInt();
        mode = in.readInt();
        bufferCheckEnabled = in.readByte() != 0;
        aesEncryptEnabled = in.readByte() != 0;
        aesEncryptMode = in.readInt();
        copyImageEnabled = in.readByte() != 0;
        updateImageFlag = in.readInt();
        rwsEnabled = in.readByte() != 0;
        budRole = in.readInt();
        rwsUpdateFlag = in.readInt();
        rwsMode = in.readInt();
        rwsBdAddr = in.createByteArray();
        maxBufferchecksize = in.readInt();
        otaTempBufferSize = in.readInt();
        deviceMac = in.createByteArray();
        patchVersion = in.readInt();
        appVersion = in.readInt();
        patchExtensionVersion = in.readInt();
        appData0 = in.readInt();
        appData1 = in.readInt();
        appData2 = in.readInt();
        appData3 = in.readInt();
        imageVersionIndicator = in.readInt();
        updateBankIndicator = in.readInt();
        mUpdateMechanism = in.readInt();
        bankEnabled = in.readByte() != 0;
        imageVersionValues = in.createByteArray();
        // createTypedArrayList relies on the CREATOR of each element type to rebuild the sections
        // and extra info entries.
        imageSections = in.createTypedArrayList(ImageSection.CREATOR);
        imageSectionSizeValues = in.createByteArray();
        extraInfos = in.createTypedArrayList(ExtraInfo.CREATOR);
        noTempImageId = in.readInt();
    }
}
