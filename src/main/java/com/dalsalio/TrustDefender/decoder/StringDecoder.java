package com.dalsalio.TrustDefender.decoder;

/**
 * Class decodes strings character by character, using a key character and the position of each
 * character. The result is built up from integer arrays filled from {@code charAt()} results.
 *
 */
public class StringDecoder extends CharDecoder {

    @Override
    public String decode(String encodedString, char keyCharacter) {

        // Figure out the length. Must calculate ahead of time to avoid the pain of dealing with automatically
        // resized arrays.
        final int length = encodedString.length();
        final int[] codePoints = new int[length];
        int dataCount = 0;

        // If the length is zero, just return the empty string (we already have it in an int array).
        // Otherwise, walk over the character data, processing each character.
        if (length != 0) {

            CharCursor cursor = new CharCursor(encodedString);

            while (cursor.hasNext()) {

                // Look at the next codePoint from the encoded string.
                final int encodedCodePoint = cursor.nextChar();

                // Look up the category that will normalize this character.
                final CodeUnitCategory characterCategory = CodeUnitCategory.forCodeUnit(encodedCodePoint);

                // Calculate the code point corresponding to the decoded char.
                final int candidateChar = characterCategory.denormalize(encodedCodePoint);
                final int normalizedCodePoint = characterCategory.normalize(candidateChar - (dataCount + keyCharacter));

                // Record that code point as a valid character. The resulting string will not be bigger
                // than our incoming string.
                codePoints[dataCount++] = normalizedCodePoint;

            }

        }

        // Return a constructed string for the result.
        return new String(codePoints, 0, dataCount);
    }

}
