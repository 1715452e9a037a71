/*
 * Modifier node that measures and draws a painter supplied by subclasses through getPainter.
 * Measurement and the four intrinsic queries pass their constraints through calculateConstraints,
 * which uses the painter's intrinsic size and scaleIntrinsicSize to narrow them. Drawing reuses
 * scaleIntrinsicSize together with the alignment to place the painter inside the draw area. Every
 * measure and intrinsic call first reports its constraints to the optional sizeObserver.
 */
package app.painter;

import B0.C0_2;
import B0.D0_2;
import B0.H_2;
import B0.u_2;
import B0.v_2;

import Ha.a_2;

import I0.w_2;
import I0.y_2;

import X0.p_2;

import e3.j_2;

import ui.shadow.s0_2;

import l0.i_2;

import qa.E_2;

import z0.F_2;
import z0.J_2;
import z0.K_2;
import z0.L_2;
import z0.W_2;
import z0.d0_2;
import z0.e0_2;
import z0.h_2;
import z0.n_2;
import z0.o_2;

/**
 * A modifier node that draws its content with a painter.
 *
 * Note that the content is only scaled when its intrinsics do not specify both width and
 * height.
 */
public abstract class PainterNode extends androidx.compose.ui.d_2.c_2 implements v_2, H_2, D0_2 {

    /**
     * When true, F calls i_2.b on the canvas before the translation and the painter draw.
     */
    private boolean clipToBounds;
    private h_2 contentScale;
    private s0_2 colorFilter;
    private float alpha;
    private c0.e_2 alignment;
    /**
     * Optional; every measure and intrinsic call checks it for null before reporting constraints.
     */
    private j_2 sizeObserver;
    /**
     * A null description leaves the semantics untouched in p1.
     */
    private String contentDescription;

    public abstract o0.c_2 getPainter();

    @Override
    public boolean m1() {
        return C0_2.b(this);
    }

    @Override
    public boolean B1() {
        return false;
    }

    @Override
    public boolean o0() {
        return C0_2.a(this);
    }

    @Override
    public void r0() {
        u_2.a(this);
    }

    public PainterNode(c0.e_2 aln,
                       h_2 contentScale,
                       float alpha, s0_2 colorFilter,
                       boolean toClip,
                       String cds,
                       j_2 sizeObserver) {
        alignment = aln;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        clipToBounds = toClip;
        contentDescription = cds;
        this.sizeObserver = sizeObserver;
    }

    /**
     * Adjusts the incoming constraints to the painter's intrinsic size, scaled by the content
     * scale, unless both width and height are already fixed.
     */
    private long calculateConstraints(long cst) {
        // If width and height are fixed (fully specified), no calculation is performed
        final boolean hasFixedWidth = X0.b_2.j(cst);
        final boolean hasFixedHeight = X0.b_2.i(cst);
        if (hasFixedWidth && hasFixedHeight) {
            return cst;
        }
        final o0.c_2 painter = getPainter();
        // Check for bounded constraints
        final boolean hasBoundedWidth = X0.b_2.h(cst) && X0.b_2.g(cst);

        // Intrinsic size of the painter
        final long intrinsicSize = painter.k();

        // 9205357640488583168L is the unspecified size
        if (intrinsicSize != 9205357640488583168L) {
            final float width;
            final float height;
            // With bounded width and one fixed side, start from the two values read by X0.b_2.l
            // and X0.b_2.k instead of the painter's own size.
            if (hasBoundedWidth && (hasFixedWidth || hasFixedHeight)) {
                width = X0.b_2.l(cst);
                height = X0.b_2.k(cst);
            } else {
                // Otherwise each finite intrinsic side is run through SizeUtils against the
                // constraints, and an infinite or NaN side falls back to X0.b_2.n or X0.b_2.m.
                final float intrinsicWidth = i0.l_2.i(intrinsicSize);
                final float intrinsicHeight = i0.l_2.g(intrinsicSize);
                width = !Float.isInfinite(intrinsicWidth) && !Float.isNaN(intrinsicWidth)
                        ? SizeUtils.constrainWidth(cst, intrinsicWidth)
                        : X0.b_2.n(cst);
                if (!Float.isInfinite(intrinsicHeight) && !Float.isNaN(intrinsicHeight)) {
                    height = SizeUtils.constrainHeight(cst, intrinsicHeight);
                } else {
                    height = X0.b_2.m(cst);
                }
            }
            // The chosen size is scaled by contentScale, and each scaled side is rounded with
            // a_2.d and passed through X0.c_2.g or X0.c_2.f into a copy of the constraints built
            // by X0.b_2.d.
            final long scaledSize = scaleIntrinsicSize(i0.m_2.a(width, height));
            final float scaledWidth = i0.l_2.i(scaledSize);
            final float scaledHeight = i0.l_2.g(scaledSize);
            // Return the new constraints
            return X0.b_2.d(cst,
                    X0.c_2.g(cst, a_2.d(scaledWidth)), 0,
                    X0.c_2.f(cst, a_2.d(scaledHeight)), 0,
                    10, null);
        }
        // Without an intrinsic size, take the bounded maximum unless the async painter's current state has no value
        if (hasBoundedWidth && (!(painter instanceof e3.e_2)
                || ((e3.e_2.c_2) ((e3.e_2) painter).x().getValue()).a() != null)) {
            cst = X0.b_2.d(cst, X0.b_2.l(cst), 0, X0.b_2.k(cst), 0, 10, null);
        }
        // Reached unchanged when the width is unbounded or the e3.e_2 painter's state value is
        // still null.
        return cst;
    }

    @Override
    public J_2 b(L_2 m,
                                                 F_2 msbl, long cst) {
        // Report the incoming constraints
        if (sizeObserver != null) {
            sizeObserver.l(cst);
        }
        // The child is measured with the narrowed constraints, and the node's own size is read
        // straight from the measured child p, so the painter's size drives the layout.
        final W_2 p = msbl.T(calculateConstraints(cst));
        final int w = p.H0();
        final int h = p.u0();
        // Layout with the measured size and place the child at the origin
        return K_2.b(
                m,
                w,
                h,
                null,
                given0 -> placeChild(p, (W_2.a_2) given0),
                4, null
        );
    }

    private static final E_2 placeChild(W_2 p,
                                         W_2.a_2 b) {
        // Places p at 0,0 with no extra offset; E_2.a is returned as the placement lambda's
        // result.
        W_2.a_2.l(b, p, 0, 0,
                0.0f, 4, null);
        return E_2.a;
    }

    /**
     * Scales the painter's intrinsic size into the size l using contentScale. An empty l, as
     * judged by i0.l_2.k, yields i0.l_2.b.b(); an unspecified intrinsic size returns l itself; an
     * infinite or NaN intrinsic side is replaced by the matching side of l before scaling.
     */
    private long scaleIntrinsicSize(long l) {
        if (i0.l_2.k(l)) {
            return i0.l_2.b.b();
        }
        final long intrinsicSize = getPainter().k();
        // 9205357640488583168L is the unspecified size
        if (intrinsicSize == 9205357640488583168L) {
            return l;
        }
        // h holds the first component, which is used as the width, and w holds the second, which
        // is used as the height.
        final float h = i0.l_2.i(intrinsicSize);
        final float w = i0.l_2.g(intrinsicSize);
        final float width;
        if (Float.isInfinite(h) || Float.isNaN(h)) {
            width = i0.l_2.i(l);
        } else {
            width = h;
        }
        final float height;
        if (Float.isInfinite(w) || Float.isNaN(w)) {
            height = i0.l_2.g(l);
        } else {
            height = w;
        }
        final long sz = i0.m_2.a(width, height);
        // The pair from contentScale.a is split into scaleX and scaleY; if either is infinite or
        // NaN, l is returned unscaled instead of the e0_2.b result.
        final long s = contentScale.a(sz, l);
        final float scaleX = d0_2.b(s);
        final float scaleY = d0_2.c(s);
        if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) return l;
        if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) return l;
        return e0_2.b(s, sz);
    }


    /**
     * Draw the specified painter based on each of its properties (contentScale, alignment, etc.)
     */
    @Override
    public void F(l0.c_2 c) {
        // Size of the painter scaled into the draw area
        final long painterSize = scaleIntrinsicSize(c.c());
        // Position of the painter within the draw area
        final long alignedPosition = alignment.a(
                SizeUtils.toIntSize(painterSize),
                SizeUtils.toIntSize(c.c()),
                c.getLayoutDirection()
        );
        // The two components of alignedPosition are the x and y passed to the canvas after any
        // clip.
        final int position_x = p_2.i(alignedPosition);
        final int position_y = p_2.j(alignedPosition);
        long previousSize;
        // previousSize is saved first and written back in finally, and the h().m() call is matched
        // by h().s() there, so an exception from the painter still runs both.
        l0.d_2 drawContext = c.I0();
        previousSize = drawContext.c();
        drawContext.h().m();
        try {
            final l0.j_2 canvas = drawContext.b();
            // i_2.b runs only when clipToBounds is set, and always before the painter draws.
            if (clipToBounds) {
                i_2.b(canvas,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0, 31, null
                );
            }
            canvas.e(position_x, position_y);
            // Perform the actual drawing of the painter
            getPainter().j(c, painterSize, alpha, colorFilter);
        } finally{
            drawContext.h().s();
            drawContext.e(previousSize);
        }
        // Called after the draw context has been restored, outside the try block.
        c.o1();
    }

    @Override
    public int w(o_2 s,
                                                       n_2 msbl, int i) {
        // Builds constraints from i alone, reports them, and answers with the larger of the
        // child's value and the narrowed width from calculateConstraints. Example: a narrowed
        // width of 48 against a child value of 30 gives 48.
        final long cst = X0.c_2.b(0,
                0, 0, i, 7, null);
        if (sizeObserver != null) {
            sizeObserver.l(cst);
        }
        // Unspecified intrinsic size
        if (getPainter().k() == 9205357640488583168L) {
            return msbl.Q(i);
        }
        final long modifiedConstraints = calculateConstraints(cst);
        return Math.max(X0.b_2.n(modifiedConstraints),
                msbl.Q(i)
        );
    }

    @Override
    public int r(o_2 s,
                                                       n_2 msbl, int i) {
        // Same pattern as w, but i goes to a different slot of X0.c_2.b and the result is compared
        // against the narrowed height.
        final long cst = X0.c_2.b(0,
                i, 0, 0, 13, null);
        if (sizeObserver != null) {
            sizeObserver.l(cst);
        }
        // Unspecified intrinsic size
        if (getPainter().k() == 9205357640488583168L) {
            return msbl.l0(i);
        }
        final long modifiedConstraints = calculateConstraints(cst);
        return Math.max(X0.b_2.m(modifiedConstraints),
                msbl.l0(i)
        );
    }

    @Override
    public int n(o_2 s,
                                                       n_2 msbl, int i) {
        // Uses the same constraints as r; only the child query differs, msbl.w instead of msbl.l0.
        final long cst = X0.c_2.b(0,
                i, 0, 0, 13, null);
        if (sizeObserver != null) {
            sizeObserver.l(cst);
        }
        // Unspecified intrinsic size
        if (getPainter().k() == 9205357640488583168L) {
            return msbl.w(i);
        }
        final long modifiedConstraints = calculateConstraints(cst);
        return Math.max(X0.b_2.m(modifiedConstraints),
                msbl.w(i)
        );
    }

    @Override
    public int G(o_2 s,
                                                       n_2 msbl, int i) {
        // Mirrors w, with msbl.O as the child query.
        final long cst = X0.c_2.b(0,
                0, 0, i, 7, null);
        if (sizeObserver != null) {
            sizeObserver.l(cst);
        }
        // Unspecified intrinsic size
        if (getPainter().k() == 9205357640488583168L) {
            return msbl.O(i);
        }
        final long modifiedConstraints = calculateConstraints(cst);
        return Math.max(X0.b_2.n(modifiedConstraints),
                msbl.O(i)
        );
    }

    @Override
    public void p1(y_2 props) {
        // Without a description no semantics are set; with one, it is written and w_2.Z is given
        // I0.g_2.b.e().
        if (contentDescription != null) {
            w_2.Q(props, contentDescription);
            w_2.Z(props,
                    I0.g_2.b.e()
            );
        }
    }

    /**
     * The setters only assign fields; none of them triggers a new measure or draw here.
     */
    public final void setAlpha(float f) {
        this.alpha = f;
    }

    public final void setAlignment(c0.e_2 atm) {
        this.alignment = atm;
    }

    public final void setClipToBounds(boolean b) {
        this.clipToBounds = b;
    }

    public final void setColorFilter(s0_2 s) {
        colorFilter = s;
    }

    public final void setSizeObserver(j_2 sizeObserver) {
        this.sizeObserver = sizeObserver;
    }

    public final void setContentDescription(String s) {
        contentDescription = s;
    }

    public final j_2 getSizeObserver() {
        return sizeObserver;
    }

    public final String getContentDescription() {
        return contentDescription;
    }

    public final void setContentScale(h_2 contentScale) {
        this.contentScale = contentScale;
    }
}
