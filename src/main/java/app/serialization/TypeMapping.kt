/*
 * Exposes values of type cb.a_2 as top-level and extension properties. Every getter returns a
 * static field of a class in package gb. The getters are computed on each access rather than
 * stored, and no extension getter uses its receiver. The receiver only scopes where the name can
 * be written.
 */
package app.serialization

import Qa.b_2

import gb.A_2
import gb.B_2
import gb.W_2
import gb.X_2
import gb.Y_2
import gb.Z_2
import gb.a0_2
import gb.b0_2
import gb.c0_2
import gb.d0_2
import gb.d_2
import gb.e0_2
import gb.e_2
import gb.f0_2
import gb.f_2
import gb.g0_2
import gb.g_2
import gb.h0_2
import gb.i0_2
import gb.i_2
import gb.j_2
import gb.l_2
import gb.m_2
import gb.n_2
import gb.s_2
import gb.x_2
import gb.y_2

import kotlin.jvm.internal.O_2
import kotlin.jvm.internal.Q_2
import kotlin.jvm.internal.v_2

import qa.C_2
import qa.E_2
import qa.z_2

val z_2.a_2.subtypeSerializer: cb.a_2 get() = e0_2.a

val C_2.a_2.companionSubtypeSerializer: cb.a_2 get() = g0_2.a

val E_2.instanceSerializer: cb.a_2 get() = h0_2.b

/**
 * Most non-extension properties read field c. charSerializer reads field a instead.
 */
val defaultSerializer: cb.a_2 get() = d_2.c

val booleanSerializer: cb.a_2 get() = f_2.c

val intSerializer: cb.a_2 get() = i_2.c

val longSerializer: cb.a_2 get() = l_2.c

val stringSerializer: cb.a_2 get() = s_2.c

val doubleSerializer: cb.a_2 get() = x_2.c

val floatSerializer: cb.a_2 get() = A_2.c

/**
 * gb is spelled out because qa.E_2 is imported under the same simple name.
 */
val charSerializer: cb.a_2 get() = gb.E_2.a

val byteSerializer: cb.a_2 get() = W_2.c

val shortSerializer: cb.a_2 get() = Z_2.c

val unitSerializer: cb.a_2 get() = b0_2.c

val nothingSerializer: cb.a_2 get() = d0_2.c

val extendedSerializer: cb.a_2 get() = f0_2.c

val Pa.a_2.a_3.listSerializer: cb.a_2 get() = n_2.a

val b_2.a_2.mapSerializer: cb.a_2 get() = i0_2.a

/**
 * The receiver is fully qualified because gb.d_2 is imported. The same holds for the e_2, g_2,
 * l_2, m_2 and s_2 receivers below.
 */
val kotlin.jvm.internal.d_2.pairSerializer: cb.a_2 get() = e_2.a

val kotlin.jvm.internal.e_2.tripleSerializer: cb.a_2 get() = g_2.a

val kotlin.jvm.internal.g_2.optionalSerializer: cb.a_2 get() = j_2.a

val kotlin.jvm.internal.l_2.setSerializer: cb.a_2 get() = m_2.a

val kotlin.jvm.internal.m_2.enumSerializer: cb.a_2 get() = gb.t_2.a

val kotlin.jvm.internal.s_2.mapEntrySerializer: cb.a_2 get() = y_2.a

/**
 * v_2 here is the kotlin.jvm.internal import.
 */
val v_2.recordSerializer: cb.a_2 get() = B_2.a

val O_2.sealedSerializer: cb.a_2 get() = X_2.a

val Q_2.objectSerializer: cb.a_2 get() = Y_2.a

/**
 * Qualified with qa because kotlin.jvm.internal.v_2 is imported. The next line does the same
 * because of gb.x_2.
 */
val qa.v_2.a_2.contextSerializer: cb.a_2 get() = a0_2.a

val qa.x_2.a_2.polymorphicSerializer: cb.a_2 get() = c0_2.a
