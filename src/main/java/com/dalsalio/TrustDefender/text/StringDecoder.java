package com.dalsalio.TrustDefender.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * A decoder transforms an encoded string using a character key argument. The static part decodes
 * strings using seeded, shuffled sets of transforms.
 *
 */
public abstract class StringDecoder {

	public static boolean initialized = true;
	private static int seed = 0x1b;
	private static ArrayList<SecondaryTransform> secondaryTransforms;
	private static ArrayList<PrimaryTransform> primaryTransforms;

    public abstract String decode(String encoded, char key);

    /**
     * Decode a string using a primary transform.
     * @param name string to decode
     * @param seal value to use as a seal in the transform
     * @param factor index of the transform to use
     * @return the decoded string
     */
    public static String decodePrimary(String name, char seal, char factor)
    {
        return decodeWithPrimary(name, seal, factor).intern();
    }

	private static synchronized void initRegistry() {
		if(!initialized) {
			return;
		}
		initialized = false;
		int size = 0x7;
		primaryTransforms = new ArrayList<>(size);
		secondaryTransforms = new ArrayList<>(0x4);
		primaryTransforms.add(new ShiftTransform());
		primaryTransforms.add(new DoubleSealSubtractTransform());
		primaryTransforms.add(new OffsetTransform());
		primaryTransforms.add(new SealAddTransform());
		primaryTransforms.add(new SealTransform());
		primaryTransforms.add(new TripleSealAddTransform());
		secondaryTransforms.add(new PairShiftTransform());
		secondaryTransforms.add(new SealFactorSubtractTransform());
		secondaryTransforms.add(new PairOffsetTransform());
		secondaryTransforms.add(new SealFactorAddTransform());
		Collections.shuffle(primaryTransforms, new Random(seed));
		Collections.shuffle(secondaryTransforms, new Random(seed));
	}

    /**
     * Decode a string using a secondary transform
     * @param name string to decode
     * @param seal value to use as a seal in the transform
     * @param factor value to use as a factor in the transform
     * @param id id of the transform to use
     * @return the decoded string
     */
    public static String decodeSecondary(String name, char seal, char factor, char id)
    {
        return decodeWithSecondary(name, seal, factor, id).intern();
    }

    private static String decodeWithPrimary(String name, char seal, char factor)
	{
		initRegistry();
        try {
            return primaryTransforms.get(factor).decode(name, seal);
        } catch(Exception e) {
            return "";
        }
    }

    private static String decodeWithSecondary(String name, char seal, char factor, char id)
    {
		initRegistry();
		try {
            return secondaryTransforms.get(id).transformPair(name, seal, factor);
        } catch(Exception e) {
            return "";
        }
    }

    /**
     * Set the seed used to shuffle the transforms; values outside 0..128 become 0.
     * @param seedValue value to use as the seed
     */

    public static void setSeed(int seedValue)
    {
        seed = (seedValue > 0x80)||(seedValue<0)?0:seedValue;
    }

}
