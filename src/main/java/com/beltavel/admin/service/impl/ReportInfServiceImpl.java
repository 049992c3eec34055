/*
 * Lists and downloads the report files recorded as MgtFileInf rows, using the institutionCode
 * header of each request. findReportInfo turns the filter into a query and pages it through the
 * dao. downLoadReportInfo looks up each id under that header and checks that the recorded path is
 * a file on disk. It then streams a single file as itself, or several files as one zip.
 */
package com.beltavel.admin.service.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ZipUtil;
import cn.hutool.extra.servlet.ServletUtil;

import com.beltavel.admin.dao.settle.MgtFileInfDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.dto.settle.ReportInfoDto;
import com.beltavel.admin.model.settletransaction.MgtFileInf;
import com.beltavel.admin.service.ReportInfService;
import com.beltavel.admin.util.QueryHelp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ReportInfServiceImpl implements ReportInfService {

    private final MgtFileInfDao dao;

    @Autowired
    public ReportInfServiceImpl(MgtFileInfDao dao) {
        this.dao = dao;
    }

    @Override
    public Page<MgtFileInf> findReportInfo(Pageable pageable, HttpServletRequest request, ReportInfoDto dto) {
        // Replaces any institution code the client put in the filter with the header's value.
        dto.setInstitutionCode(request.getHeader("institutionCode"));
        Query query = QueryHelp.getQuery(dto, new Query());
        return dao.findByPageAndSort(pageable, query);
    }

    /**
     * Each id is a row of findReportInfo; one file is written as itself, several as one zip.
     */
    @Override
    public void downLoadReportInfo(List<String> ids, HttpServletRequest request, HttpServletResponse response) {
        // Keyed by the name each file takes in the zip: the row id keeps apart files of one name.
        Map<String, File> files = new LinkedHashMap<>();
        for (String id : ids) {
            // Matching institutionCode as well makes the row of another institution look absent.
            MgtFileInf one = dao.findOne(new Query(Criteria.where("id").is(id))
                    .addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode"))));
            // Runs before anything is written, so a single bad id fails the whole download. For
            // example, ids [a, b] with b missing answer an error, not a zip holding only a.
            if (one == null || !new File(one.getFilePath()).isFile()) {
                throw new CheckException("Report file " + id + " is not found");
            }
            File file = new File(one.getFilePath());
            files.put(one.getId() + "/" + file.getName(), file);
        }
        // Repeating the same id yields the same key, so the map keeps one entry and that file is
        // sent as itself.
        if (files.size() == 1) {
            ServletUtil.write(response, files.values().iterator().next());
            return;
        }
        // The headers are set before the output stream is taken for the zip.
        response.setContentType("application/zip");
        response.setHeader("Content-Disposition", "attachment;filename=reports.zip");
        try {
            // Entry names and streams line up because the LinkedHashMap gives keys and values in
            // the same insertion order. For example, row r1 with file a.csv becomes the entry
            // r1/a.csv.
            ZipUtil.zip(response.getOutputStream(), files.keySet().toArray(new String[0]),
                    files.values().stream().map(FileUtil::getInputStream).toArray(InputStream[]::new));
        } catch (IOException e) {
            throw new CheckException("Report download failed", e);
        }
    }
}
