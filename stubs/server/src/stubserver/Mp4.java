// Stand-in backend: a real, tiny MP4 video made without an encoder, for the fun-dubbing clips. One 16x16 H.264
// (Baseline) track at 2 frames a second; every frame is an IDR picture of one I_PCM macroblock (raw samples, so no
// encoding is needed), and the frames alternate between two shades; and a silent sound track of raw 16-bit PCM
// ('sowt', 8 kHz mono), so the clip's sound can be taken out as the dubbing screen does.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

class Mp4 {
    private static final int FPS = 2;
    private static final int TIMESCALE = 1000;
    private static final int RATE = 8000;

    /** A clip of about the given length in milliseconds. */
    static byte[] clip(int ms) {
        int frames = Math.max(1, (ms * FPS + 999) / 1000);
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        byte[][] samples = new byte[frames][];
        for (int i = 0; i < frames; i++) {
            byte[] slice = nal(0x65, idrSlice(i % 2, i % 2 == 0 ? 0x60 : 0xA0));
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            GameFiles.int32(s, slice.length);
            s.writeBytes(slice);
            samples[i] = s.toByteArray();
        }
        byte[] ftyp = box("ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), u32(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII)));
        int duration = frames * TIMESCALE / FPS;
        int pcmSamples = frames * RATE / FPS;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] s : samples) data.writeBytes(s);
        data.writeBytes(new byte[pcmSamples * 2]);
        byte[] moov = moov(sps, pps, samples, duration, pcmSamples, 0);
        int start = ftyp.length + moov.length + 8;
        moov = moov(sps, pps, samples, duration, pcmSamples, start);
        return concat(ftyp, moov, box("mdat", data.toByteArray()));
    }

    // ---- H.264 ----

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);        // profile_idc: Baseline
        b.u(8, 0xC0);      // constraint_set0/1
        b.u(8, 10);        // level_idc 1.0
        b.ue(0);           // seq_parameter_set_id
        b.ue(0);           // log2_max_frame_num_minus4
        b.ue(2);           // pic_order_cnt_type
        b.ue(1);           // max_num_ref_frames
        b.u(1, 0);         // gaps_in_frame_num_value_allowed_flag
        b.ue(0);           // pic_width_in_mbs_minus1
        b.ue(0);           // pic_height_in_map_units_minus1
        b.u(1, 1);         // frame_mbs_only_flag
        b.u(1, 1);         // direct_8x8_inference_flag
        b.u(1, 0);         // frame_cropping_flag
        b.u(1, 0);         // vui_parameters_present_flag
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);           // pic_parameter_set_id
        b.ue(0);           // seq_parameter_set_id
        b.u(1, 0);         // entropy_coding_mode_flag (CAVLC)
        b.u(1, 0);         // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);           // num_slice_groups_minus1
        b.ue(0);           // num_ref_idx_l0_default_active_minus1
        b.ue(0);           // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);         // weighted_pred_flag
        b.u(2, 0);         // weighted_bipred_idc
        b.se(0);           // pic_init_qp_minus26
        b.se(0);           // pic_init_qs_minus26
        b.se(0);           // chroma_qp_index_offset
        b.u(1, 0);         // deblocking_filter_control_present_flag
        b.u(1, 0);         // constrained_intra_pred_flag
        b.u(1, 0);         // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    /** An IDR slice of the single macroblock, coded as I_PCM with every luma sample = luma. */
    private static byte[] idrSlice(int idrPicId, int luma) {
        Bits b = new Bits();
        b.ue(0);           // first_mb_in_slice
        b.ue(7);           // slice_type: I (all slices)
        b.ue(0);           // pic_parameter_set_id
        b.u(4, 0);         // frame_num
        b.ue(idrPicId);    // idr_pic_id (consecutive IDRs differ)
        b.u(1, 0);         // no_output_of_prior_pics_flag
        b.u(1, 0);         // long_term_reference_flag
        b.se(0);           // slice_qp_delta
        b.ue(25);          // mb_type: I_PCM
        b.align();         // pcm_alignment_zero_bits
        for (int i = 0; i < 256; i++) b.u(8, luma);
        for (int i = 0; i < 128; i++) b.u(8, 0x80);
        return b.trailing();
    }

    /** header byte + payload with emulation prevention. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xff;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int n, int v) {
            for (int i = n - 1; i >= 0; i--) bit(v >> i & 1);
        }

        void ue(int v) {
            int x = v + 1;
            int len = 32 - Integer.numberOfLeadingZeros(x);
            for (int i = 0; i < len - 1; i++) bit(0);
            u(len, x);
        }

        void se(int v) {
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        void bit(int b) {
            current = current << 1 | b;
            if (++count == 8) {
                out.write(current);
                current = 0;
                count = 0;
            }
        }

        void align() {
            while (count != 0) bit(0);
        }

        byte[] trailing() {
            bit(1);
            align();
            return out.toByteArray();
        }
    }

    // ---- ISO boxes ----

    private static byte[] moov(byte[] sps, byte[] pps, byte[][] samples, int duration, int pcmSamples, int mdatDataOffset) {
        byte[] matrix = concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", 0, 0, concat(u32(0), u32(0), u32(TIMESCALE), u32(duration), u32(0x00010000),
                u16(0x0100), new byte[10], matrix, new byte[24], u32(3)));
        byte[] tkhd = full("tkhd", 0, 3, concat(u32(0), u32(0), u32(1), u32(0), u32(duration), new byte[8],
                u16(0), u16(0), u16(0), u16(0), matrix, u32(16 << 16), u32(16 << 16)));
        byte[] mdhd = full("mdhd", 0, 0, concat(u32(0), u32(0), u32(TIMESCALE), u32(duration), u16(0x55C4), u16(0)));
        byte[] hdlr = full("hdlr", 0, 0, concat(u32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] vmhd = full("vmhd", 0, 1, new byte[8]);
        byte[] dinf = box("dinf", full("dref", 0, 0, concat(u32(1), full("url ", 0, 1, new byte[0]))));
        byte[] avcC = box("avcC", concat(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1},
                u16(sps.length), sps, new byte[]{1}, u16(pps.length), pps));
        byte[] avc1 = box("avc1", concat(new byte[6], u16(1), u16(0), u16(0), new byte[12], u16(16), u16(16),
                u32(0x00480000), u32(0x00480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xFFFF), avcC));
        byte[] stsd = full("stsd", 0, 0, concat(u32(1), avc1));
        byte[] stts = full("stts", 0, 0, concat(u32(1), u32(samples.length), u32(TIMESCALE / FPS)));
        byte[] stsc = full("stsc", 0, 0, concat(u32(1), u32(1), u32(samples.length), u32(1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] s : samples) sizes.writeBytes(u32(s.length));
        byte[] stsz = full("stsz", 0, 0, concat(u32(0), u32(samples.length), sizes.toByteArray()));
        byte[] stco = full("stco", 0, 0, concat(u32(1), u32(mdatDataOffset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        byte[] trak = box("trak", concat(tkhd, mdia));
        int videoBytes = 0;
        for (byte[] s : samples) videoBytes += s.length;
        return box("moov", concat(mvhd, trak, soundTrak(pcmSamples, duration, matrix, mdatDataOffset + videoBytes)));
    }

    /** Track 2: silent 16-bit little-endian PCM, one chunk of pcmSamples samples at offset. */
    private static byte[] soundTrak(int pcmSamples, int duration, byte[] matrix, int offset) {
        byte[] tkhd = full("tkhd", 0, 3, concat(u32(0), u32(0), u32(2), u32(0), u32(duration), new byte[8],
                u16(0), u16(0), u16(0x0100), u16(0), matrix, u32(0), u32(0)));
        byte[] mdhd = full("mdhd", 0, 0, concat(u32(0), u32(0), u32(RATE), u32(pcmSamples), u16(0x55C4), u16(0)));
        byte[] hdlr = full("hdlr", 0, 0, concat(u32(0), "soun".getBytes(StandardCharsets.US_ASCII), new byte[12],
                "SoundHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] smhd = full("smhd", 0, 0, new byte[4]);
        byte[] dinf = box("dinf", full("dref", 0, 0, concat(u32(1), full("url ", 0, 1, new byte[0]))));
        byte[] sowt = box("sowt", concat(new byte[6], u16(1), new byte[8], u16(1), u16(16), u16(0), u16(0), u32(RATE << 16)));
        byte[] stsd = full("stsd", 0, 0, concat(u32(1), sowt));
        byte[] stts = full("stts", 0, 0, concat(u32(1), u32(pcmSamples), u32(1)));
        byte[] stsc = full("stsc", 0, 0, concat(u32(1), u32(1), u32(pcmSamples), u32(1)));
        byte[] stsz = full("stsz", 0, 0, concat(u32(2), u32(pcmSamples)));
        byte[] stco = full("stco", 0, 0, concat(u32(1), u32(offset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(smhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        return box("trak", concat(tkhd, mdia));
    }

    private static byte[] box(String type, byte[] payload) {
        return concat(u32(payload.length + 8), type.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static byte[] full(String type, int version, int flags, byte[] payload) {
        return box(type, concat(u32(version << 24 | flags), payload));
    }

    private static byte[] u32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
