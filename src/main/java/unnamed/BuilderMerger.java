/*
 * Merges two ImmutableSetMultimap builders for a reduction: the second builder's entries are
 * combined into the first, which is mutated and returned.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.BinaryOperator;

public final class BuilderMerger implements BinaryOperator {
  public static final BuilderMerger INSTANCE = new BuilderMerger();

  @Override
  public final Object apply(Object a, Object b) {
    ImmutableSetMultimap.Builder builder = (ImmutableSetMultimap.Builder) a;
    builder.combine((ImmutableSetMultimap.Builder) b);
    return builder;
  }
}
