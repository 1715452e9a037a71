/*
 * Concrete PainterNode backed by a fixed e3.e_2 painter, forwarding the node's lifecycle callbacks
 * to it.
 */
package app.painter;

import e3.j_2;

import ui.shadow.s0_2;

public final class PainterNodeImpl extends PainterNode {

    public PainterNodeImpl(e3.e_2 ptr, c0.e_2 atm, z0.h_2 contentScale, float flt, s0_2 colorFilter, boolean toClip, String cds, j_2 sizeObserver) {
        super(atm, contentScale, flt, colorFilter, toClip, cds, sizeObserver);
        painter = ptr;
    }


    private final e3.e_2 painter;
    @Override
    public void G1() {
        // G1 hands w1() to the painter through H before calling d(); K1 later passes null to J.
        getPainter().H(w1());
        getPainter().d();
    }

    @Override
    public void I1() {
        getPainter().c();
    }

    @Override
    public void K1() {
        getPainter().J(null);
    }

    @Override
    public e3.e_2 getPainter(){
        return painter;
    }
}
