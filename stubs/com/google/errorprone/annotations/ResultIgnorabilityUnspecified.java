// Stand-in for error-prone's ResultIgnorabilityUnspecified (used by Play services' zao); no served error_prone_annotations version ships it.
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ResultIgnorabilityUnspecified {
}
