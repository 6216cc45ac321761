/*
 * Holds an immutable instant as whole epoch seconds in a_2 plus a nano-of-second in b_2, and the
 * static c is the zero instant. Field reads (w, i), field replacement (c) and unit arithmetic (d,
 * s) all build their new values through the factories C, D and E. C rejects any seconds outside
 * the fixed minimum and maximum. Comparison, equality and hashing use the seconds first and then
 * the nanos. Serialization writes a q replacement object in place of the instance.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Instant implements j$.time.temporal.m, j$.time.temporal.o, Comparable, Serializable {
   public static final Instant c;
   private static final long serialVersionUID = -665713676816604388L;
   public final long a_2;
   public final int b_2;

   static {
      // Shared zero instant. C hands it back for (0, 0), so that case allocates nothing.
      c = new Instant(0L, 0);
      // builds the minimum and maximum supported instants; the results are not kept
      D(-31557014167219200L, 0L);
      D(31556889864403199L, 999999999L);
   }

   public final j$.time.temporal.m c(long v, j$.time.temporal.q field) {
      if (field instanceof j$.time.temporal.a) {
         j$.time.temporal.a knownField = (j$.time.temporal.a)field;
         knownField.s(v);
         long scaled;
         switch(knownField) {
            case NANO_OF_SECOND:
               return v != (long)this.b_2 ? C(this.a_2, (int)v) : this;
            // Returns this when the value is unchanged. MICRO and MILLI values are first scaled to
            // nanos, so MICRO_OF_SECOND 250 sets b_2 to 250000 and keeps the seconds.
            case MICRO_OF_SECOND:
               scaled = v * 1000L;
               return (long)((int)scaled) != this.b_2 ? C(this.a_2, (int)scaled) : this;
            case MILLI_OF_SECOND:
               scaled = v * 1000000L;
               return (long)((int)scaled) != this.b_2 ? C(this.a_2, (int)scaled) : this;
            case INSTANT_SECONDS:
               return v != this.a_2 ? C(v, this.b_2) : this;
            default:
               throw new j$.time.temporal.t(b.a("Unsupported field: ", field));
         }
      } else {
         return (Instant)field.o(this, v);
      }
   }

   public final long w(j$.time.temporal.q field) {
      if (field instanceof j$.time.temporal.a) {
         switch((j$.time.temporal.a)field) {
            case NANO_OF_SECOND:
               return (long)this.b_2;
            case MICRO_OF_SECOND:
               // The sub-second fields truncate the nanos: a b_2 of 123456789 reads as 123456
               // micros or 123 millis.
               return (long)(this.b_2 / 1000);
            case MILLI_OF_SECOND:
               return (long)(this.b_2 / 1000000);
            case INSTANT_SECONDS:
               return this.a_2;
            default:
               throw new j$.time.temporal.t(b.a("Unsupported field: ", field));
         }
      } else {
         return field.l(this);
      }
   }

   public final Instant d(long v, j$.time.temporal.s unit) {
      if (unit instanceof j$.time.temporal.b) {
         switch((j$.time.temporal.b)unit) {
            case NANOS:
               return this.E(0L, v);
            case MICROS:
               // Splits the amount into whole seconds and a nano remainder, both with the sign of
               // v. For example, 2500000 micros becomes E(2, 500000000), and -1500 millis in the
               // MILLIS case becomes E(-1, -500000000).
               return this.E(v / 1000000L, v % 1000000L * 1000L);
            case MILLIS:
               return this.E(v / 1000L, v % 1000L * 1000000L);
            case SECONDS:
               return this.E(v, 0L);
            case MINUTES:
               return this.E(j$.com.android.tools.r8.a.Q(v, 60), 0L);
            case HOURS:
               return this.E(j$.com.android.tools.r8.a.Q(v, 3600), 0L);
            case HALF_DAYS:
               return this.E(j$.com.android.tools.r8.a.Q(v, 43200), 0L);
            case DAYS:
               return this.E(j$.com.android.tools.r8.a.Q(v, 86400), 0L);
            default:
               throw new j$.time.temporal.t("Unsupported unit: " + unit);
         }
      } else {
         return (Instant)unit.i(this, v);
      }
   }

   public final int i(j$.time.temporal.q field) {
      if (field instanceof j$.time.temporal.a) {
         switch((j$.time.temporal.a)field) {
            case NANO_OF_SECOND:
               return this.b_2;
            case MICRO_OF_SECOND:
               return this.b_2 / 1000;
            case MILLI_OF_SECOND:
               return this.b_2 / 1000000;
            case INSTANT_SECONDS:
               // range-checks the seconds, then falls through to the unsupported-field error
               j$.time.temporal.a secondsField = j$.time.temporal.a.INSTANT_SECONDS;
               long seconds = this.a_2;
               secondsField.b_2.a(seconds, secondsField);
            default:
               throw new j$.time.temporal.t(b.a("Unsupported field: ", field));
         }
      } else {
         return j$.time.temporal.r.d(this, field).a(field.l(this), field);
      }
   }

   public final int compareTo(Object other) {
      Instant otherInstant = (Instant)other;
      int result = Long.compare(this.a_2, otherInstant.a_2);
      // Seconds decide first. On a tie, the nano difference gives the sign, so (5, 200) sorts
      // after (5, 100).
      return result != 0 ? result : this.b_2 - otherInstant.b_2;
   }

   public final boolean e(j$.time.temporal.q field) {
      boolean supported;
      if (field instanceof j$.time.temporal.a) {
         supported = field == j$.time.temporal.a.INSTANT_SECONDS || field == j$.time.temporal.a.NANO_OF_SECOND || field == j$.time.temporal.a.MICRO_OF_SECOND || field == j$.time.temporal.a.MILLI_OF_SECOND;
      } else {
         // Fields of other types decide for themselves through i, and a null field counts as
         // unsupported.
         supported = field != null && field.i(this);
      }

      return supported;
   }

   public final j$.time.temporal.u k(j$.time.temporal.q field) {
      return j$.time.temporal.r.d(this, field);
   }

   public final j$.time.temporal.m j(f adjuster) {
      return (Instant)j$.com.android.tools.r8.a.a(adjuster, this);
   }

   public final j$.time.temporal.m s(long v, j$.time.temporal.b unit) {
      // Negating Long.MIN_VALUE would overflow back to itself. So that case adds Long.MAX_VALUE
      // and then 1, which together equal -Long.MIN_VALUE.
      return v == Long.MIN_VALUE ? this.d(Long.MAX_VALUE, unit).d(1L, unit) : this.d(-v, unit);
   }

   public final Object l(j$.time.format.a query) {
      if (query == j$.time.temporal.r.c) {
         return j$.time.temporal.b.NANOS;
      } else if (query != j$.time.temporal.r.b_2 && query != j$.time.temporal.r.a && query != j$.time.temporal.r.e && query != j$.time.temporal.r.d && query != j$.time.temporal.r.f && query != j$.time.temporal.r.g) {
         return query.a(this);
      } else {
         return null;
      }
   }

   public final j$.time.temporal.m o(j$.time.temporal.m temporal) {
      j$.time.temporal.a secondsField = j$.time.temporal.a.INSTANT_SECONDS;
      temporal = temporal.c(this.a_2, secondsField);
      j$.time.temporal.a nanosField = j$.time.temporal.a.NANO_OF_SECOND;
      return temporal.c((long)this.b_2, nanosField);
   }

   public static Instant C(long seconds, int nanoOfSecond) {
      // (0, 0) is the only pair whose bitwise OR is zero, so this test matches exactly the zero
      // instant. Only the seconds are range-checked.
      if ((seconds | nanoOfSecond) == 0L) {
         return c;
      } else if (seconds >= -31557014167219200L && seconds <= 31556889864403199L) {
         return new Instant(seconds, nanoOfSecond);
      } else {
         throw new a("Instant exceeds minimum or maximum instant");
      }
   }

   public static Instant D(long epochSecond, long nanoAdjustment) {
      return C(j$.com.android.tools.r8.a.R(epochSecond, j$.com.android.tools.r8.a.V(nanoAdjustment, 1000000000L)), (int)j$.com.android.tools.r8.a.U(nanoAdjustment, 1000000000L));
   }

   public Instant(long epochSecond, int nanos) {
      this.a_2 = epochSecond;
      this.b_2 = nanos;
   }

   public final Instant E(long secondsToAdd, long nanosToAdd) {
      // A zero pair changes nothing, so the same instance is returned.
      if ((secondsToAdd | nanosToAdd) == 0L) {
         return this;
      } else {
         long epochSeconds = j$.com.android.tools.r8.a.R(j$.com.android.tools.r8.a.R(this.a_2, secondsToAdd), nanosToAdd / 1000000000L);
         // The whole seconds in nanosToAdd join the seconds sum, and only the remainder is added
         // to b_2. Starting from (10, 900000000), adding 1300000000 nanos moves 1 second across
         // and leaves an adjustment of 900000000 + 300000000 = 1200000000 for D.
         nanosToAdd %= 1000000000L;
         long nanoAdjustment = (long)this.b_2 + nanosToAdd;
         return D(epochSeconds, nanoAdjustment);
      }
   }

   public OffsetDateTime atOffset(ZoneOffset offset) {
      return OffsetDateTime.C(this, offset);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Instant)) {
         return false;
      } else {
         Instant otherInstant = (Instant)other;
         return this.a_2 == otherInstant.a_2 && this.b_2 == otherInstant.b_2;
      }
   }

   public final int hashCode() {
      long seconds = this.a_2;
      // Mixes the two halves of the seconds with the nanos times 51, and the sum is truncated to
      // int.
      return (int)((long)(this.b_2 * 51) + (seconds ^ seconds >>> 32));
   }

   public final String toString() {
      return DateTimeFormatter.e.a(this);
   }

   private void readObject(ObjectInputStream stream) throws InvalidObjectException {
      // Direct deserialization is refused. Instances travel through the q object that writeReplace
      // substitutes.
      throw new InvalidObjectException("Deserialization via serialization delegate");
   }

   private Object writeReplace() {
      return new q((byte)2, this);
   }
}
