package PrivaVel;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.Tracer;

/**
 * One JDBC call made through a wrapper, traced as an OpenTelemetry span named after the wrapper
 * method. Without an OpenTelemetry SDK in the host application the spans cost next to nothing.
 */
public class Scope implements AutoCloseable {
  private static final Tracer TRACER = GlobalOpenTelemetry.getTracer("PrivaVel.GmailDriver");
  private static final StackWalker WALKER = StackWalker.getInstance();
  private final Span span;
  private final io.opentelemetry.context.Scope current;

  private Scope(Span span) {
    this.span = span;
    this.current = span.makeCurrent();
  }

  public static Scope open() {
    String name = WALKER.walk(frames -> frames.skip(1).findFirst())
        .map(f -> f.getClassName().substring(f.getClassName().lastIndexOf('.') + 1) + "." + f.getMethodName())
        .orElse("jdbc");
    return new Scope(TRACER.spanBuilder(name).startSpan());
  }

  @Override
  public void close() {
    current.close();
    span.end();
  }
}
