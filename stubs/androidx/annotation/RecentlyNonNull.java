package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for androidx.annotation.RecentlyNonNull (in no served androidx.annotation jar): a marker, kept in class files only. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
