/*
 * Content kind codes. The constants hold no data, so only their names and order tell them apart.
 */
package app.ui;

public enum ContentType {
    b,
    a,
    n,
    p,
    q,
    o,
    s,
    m,
    c,
    loc,
    pon,
    pnl,
    art,
    vid,
    alb,
    tod,
    inv,
    epn,
    mep,
    epl,
    hsr,
    hsd,
    srh,
    atl,
    vdl,
    abl,
    pmd,
    act,
    lrp
}
