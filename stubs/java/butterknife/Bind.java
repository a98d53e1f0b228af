// Stand-in for ButterKnife 7's field annotation (butterknife.Bind), which the served ButterKnife
// 8.8.1 no longer has. 8.8.1 binds a class through its <Class>_ViewBinding; the two fragments
// that still carry @Bind have theirs beside them.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
