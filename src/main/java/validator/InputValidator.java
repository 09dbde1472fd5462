package validator;

public class InputValidator {

    /**
     * An input is valid when it is there and holds more than blanks.
     */
    public static boolean isValid(String input) {
        return input != null && input.trim().length() > 0;
    }
}
