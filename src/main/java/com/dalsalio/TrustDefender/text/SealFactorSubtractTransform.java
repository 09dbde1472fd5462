package com.dalsalio.TrustDefender.text;

/**
 * Transform class that mimics a caesar style encoding algorithm.
 *
 */

public class SealFactorSubtractTransform extends SecondaryTransform
{

    public SealFactorSubtractTransform()
    {
    }

    @Override
    public String transformPair(String coded, char seal, char factor)
    {
        int[] decodedChars = new int[coded.length()];

        CharReader reader = new CharReader(coded);
        int count = 0;

        // Perform the shift for each character.
        while (reader.hasNext())
        {
            int codeUnit = reader.nextCodeUnit();

            // Get the range mapper for the current character.
            CharRange range = CharRange.rangeOf(codeUnit);

            // Convert the value to a zero-base value, do the encoding, then shift
            // back to the original range.
            int intermediate = range.offsetOf(codeUnit);
            intermediate += seal + count - factor;
            decodedChars[count] = range.fromOffset(intermediate);
            count++;
        }

        return new String(decodedChars, 0, count);
    }
}
